/*
 * Stores and reads card-binding events in Mongo. collectEvent turns the bean into a model and,
 * when the bean carries a mid, loads the stored record with that id. It merges the non-null new
 * values onto that record before saving, so a known mid updates the record rather than duplicating
 * it. Writes and the existence check go through cardBindMongoDao, while queryList reads through
 * collectEventMongoDao; the two are separate qualified beans.
 */
package com.galleto.datacenter.core.impl.event;

import com.galleto.datacenter.common.util.BeansUtil;
import com.galleto.datacenter.core.CollectEventCore;
import com.galleto.datacenter.core.QueryEventCore;
import com.galleto.datacenter.core.bean.event.CardBindEventBean;
import com.galleto.datacenter.dal.dao.MongoDao;
import com.galleto.datacenter.dal.dao.model.event.CardBindEventModel;
import com.galleto.lang.common.util.BeanUtil;
import com.galleto.lang.common.util.StringUtil;

import java.util.List;
import java.util.concurrent.ExecutionException;

import org.bson.types.ObjectId;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

@Component("cardBindCollectEventCore")
public class CardBindCollectEventCoreImpl implements CollectEventCore<CardBindEventBean> ,QueryEventCore<CardBindEventBean>{

    @Autowired
    @Qualifier("cardBindMongoDao")
    private MongoDao<CardBindEventModel> cardBindMongoDao;

    @Autowired
    @Qualifier("collectEventMongoDao")
    private MongoDao<CardBindEventModel> collectEventMongoDao;

    @Override
    public String collectEvent(CardBindEventBean cardBindEventBean) {
        CardBindEventModel cardBindEventModel = new CardBindEventModel();
        // mid is left out of the bulk copy because the bean holds it as a string and the model
        // needs an ObjectId, which is set below.
        BeanUtil.copyProperties(cardBindEventBean, cardBindEventModel,null, new String[]{"mid"});
        cardBindEventModel.setRelationMobile(cardBindEventBean.getRelationMobile());
        cardBindEventModel.setBranchName(cardBindEventBean.getBranchName());
        if (StringUtil.isNotBlank(cardBindEventBean.getMid())) {
            // The ObjectId constructor rejects a string that is not a valid hexadecimal id, so a
            // malformed mid fails here with an exception before anything is queried.
            cardBindEventModel.setMid(new ObjectId(cardBindEventBean.getMid())) ;
            CardBindEventModel condition = new CardBindEventModel();
            condition.setMid(cardBindEventBean.getMid());
            List<CardBindEventModel> cardBindEventModels = cardBindMongoDao.queryList(condition);
            if(cardBindEventModels != null && cardBindEventModels.size()>0){
                CardBindEventModel oldModel = cardBindEventModels.get(0);
                // Non-null fields of the new model are copied onto the first stored match, which
                // is then the one saved, so fields the bean left null keep their stored values.
                BeansUtil.beanCopyWithoutNull(oldModel,cardBindEventModel);
                cardBindEventModel = oldModel ;
            }
        }
        String _id = cardBindMongoDao.save(cardBindEventModel);
        return _id;
    }

    @Override
    public String collectEventRepeat(CardBindEventBean eventBean) {
        return collectEvent(eventBean);
    }

    @Override
    public CardBindEventBean queryOne(CardBindEventBean cardBindEventBean) {
        // Always returns null; single lookups are not served by this class.
        return null;
    }

    @Override
    public List<CardBindEventBean> queryList(CardBindEventBean cardBindEventBean) {
        return queryList(cardBindEventBean, null);
    }

    @Override
    public List<CardBindEventBean> queryList(CardBindEventBean cardBindEventBean, String orders) {
        CardBindEventModel cardBindEventModel = new CardBindEventModel();
        BeanUtil.copyProperties(cardBindEventBean, cardBindEventModel,null, new String[]{"mid"});
        if (StringUtil.isNotBlank(cardBindEventBean.getMid())) {
            cardBindEventModel.setMid(new ObjectId(cardBindEventBean.getMid())) ;
        }

        // A null result here would fail inside executor, which calls size() on its argument.
        List<CardBindEventModel> list = collectEventMongoDao.queryList(cardBindEventModel, orders);
        try {
            List<CardBindEventBean> registerBindEventBeans = new BatchConvertBeans<CardBindEventModel, CardBindEventBean>() {
                @Override
                protected CardBindEventBean newE() {
                    return new CardBindEventBean();
                }
            }.executor(list);
            return registerBindEventBeans;
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        } catch (ExecutionException e) {
            throw new RuntimeException(e);
        }
    }
}
