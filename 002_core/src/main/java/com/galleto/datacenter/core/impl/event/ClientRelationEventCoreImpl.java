/*
 * Records client-relation events per user in the collect-event Mongo collection, always saving the
 * incoming event as its own record. Before saving, when a userId is present, it loads that user's
 * earlier records and borrows an identity number from the first of them if the new event lacks
 * one. It also back-fills a supplied identity number into earlier records that lack it, saving
 * each one. Creation and update times are stamped last. queryList turns a bean into a condition
 * and converts the matches back to beans.
 */
package com.galleto.datacenter.core.impl.event;

import com.galleto.datacenter.core.CollectEventCore;
import com.galleto.datacenter.core.QueryEventCore;
import com.galleto.datacenter.core.bean.event.ClientRelationEventBean;
import com.galleto.datacenter.dal.dao.MongoDao;
import com.galleto.datacenter.dal.dao.model.event.ClientRelationEventModel;
import com.galleto.lang.common.util.BeanUtil;
import com.galleto.lang.common.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.bson.types.ObjectId;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

@Component("clientRelationBindEventCore")
public class ClientRelationEventCoreImpl implements CollectEventCore<ClientRelationEventBean> ,QueryEventCore<ClientRelationEventBean> {

    @Autowired
    @Qualifier("collectEventMongoDao")
    private MongoDao<ClientRelationEventModel> collectEventMongoDao;

    @Override
    public String collectEvent(ClientRelationEventBean clientRelationEventBean) {
        ClientRelationEventModel clientRelationEventModel = new ClientRelationEventModel();
        // mid is excluded, so the saved model carries no id from the bean.
        BeanUtil.copyProperties(clientRelationEventBean, clientRelationEventModel,null, new String[]{"mid"});
        //1、根据userId 查询当前用户的记录
        List<ClientRelationEventModel> clientRelationEventModels = null;
        if (StringUtil.isNotBlank(clientRelationEventBean.getUserId())) {
            ClientRelationEventModel condition = new ClientRelationEventModel();
            condition.setUserId(clientRelationEventBean.getUserId());
            clientRelationEventModels = collectEventMongoDao.queryList(condition, "-createTime");
            if(clientRelationEventModels == null){
                clientRelationEventModels = new  ArrayList<>() ;
            }
            String idNo = clientRelationEventModel.getIdNo();
            if(StringUtil.isBlank(idNo)){
                // The loop breaks after the first record whatever that record holds, so only it
                // can lend an idNo: with records [A without idNo, B with "X"], the new event's
                // idNo stays blank.
                for (ClientRelationEventModel eventModel : clientRelationEventModels) {
                    String preIdNo = eventModel.getIdNo() ;
                    if(StringUtil.isNotBlank(preIdNo)){
                        idNo = preIdNo ;
                    }
                    break ;
                }
            }
            clientRelationEventModel.setIdNo(idNo);
            // The back-fill checks the bean's own idNo, not one borrowed above, so it runs only
            // when the caller supplied an idNo. Each earlier record with a blank idNo is saved
            // separately, before the new event is saved.
            if(StringUtil.isNotBlank(clientRelationEventBean.getIdNo())){
                for (ClientRelationEventModel model : clientRelationEventModels) {
                    if(StringUtil.isNotBlank(model.getIdNo())){
                        continue;
                    }
                    model.setIdNo(clientRelationEventBean.getIdNo());
                    collectEventMongoDao.save(model);
                }
            }
        }


        // createTimeStr is written only together with a generated createTime, formatted in the JVM
        // default time zone; a createTime supplied by the caller keeps whatever createTimeStr was
        // copied from the bean.
        if(clientRelationEventModel.getCreateTime() == null){
            Date date = new Date() ;
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            clientRelationEventModel.setCreateTime(date);// 创建时间
            String createTimeStr = format.format(date);
            clientRelationEventModel.setCreateTimeStr(createTimeStr);
        }
        // updateTime is always reset to now, even if the bean carried one.
        clientRelationEventModel.setUpdateTime(new Date()); // 更新时间
        return collectEventMongoDao.save(clientRelationEventModel);
    }

    @Override
    public String collectEventRepeat(ClientRelationEventBean eventBean) {
        return collectEvent(eventBean);
    }

    @Override
    public ClientRelationEventBean queryOne(ClientRelationEventBean clientRelationEventBean) {
        return null;
    }

    @Override
    public List<ClientRelationEventBean> queryList(ClientRelationEventBean cardBindEventBean) {
        return queryList(cardBindEventBean, null);
    }

    @Override
    public List<ClientRelationEventBean> queryList(ClientRelationEventBean clientRelationEventBean, String orderBy) {
        ClientRelationEventModel clientRelationEventModel = new ClientRelationEventModel();
        BeanUtil.copyProperties(clientRelationEventBean, clientRelationEventModel,null, new String[]{"mid"});
        if (StringUtil.isNotBlank(clientRelationEventBean.getMid())) {
            // A non-blank mid must be a valid ObjectId hex string, or the constructor throws
            // before the query runs.
            clientRelationEventModel.setMid(new ObjectId(clientRelationEventBean.getMid())) ;
        }
        List<ClientRelationEventModel> list = collectEventMongoDao.queryList(clientRelationEventModel, orderBy);

        try {
            // The anonymous subclass only fixes the bean type; conversion runs lazily when the
            // returned list is read.
            List<ClientRelationEventBean> relationBindEventBeanList = new BatchConvertBeans<ClientRelationEventModel, ClientRelationEventBean>() {
                @Override
                protected ClientRelationEventBean newE() {
                    return new ClientRelationEventBean();
                }
            }.executor(list);
            return relationBindEventBeanList;
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        } catch (ExecutionException e) {
            throw new RuntimeException(e);
        }
    }
}
