/*
 * Stores and reads registration events in the collection-event Mongo store. Beans become models
 * through transformModel, which drops mid, and both collectEvent and collectEventRepeat save such
 * a model. queryOne loads a record by document id into the caller's bean. queryList turns matches
 * back into beans through one converter that the instance shares across calls.
 */
package com.galleto.datacenter.core.impl.event;

import com.google.common.base.Strings;
import com.galleto.datacenter.core.CollectEventCore;
import com.galleto.datacenter.core.QueryEventCore;
import com.galleto.datacenter.core.bean.event.RegisterEventBean;
import com.galleto.datacenter.dal.dao.MongoDao;
import com.galleto.datacenter.dal.dao.model.event.RegisterEventModel;
import com.galleto.lang.common.util.BeanUtil;

import java.util.List;
import java.util.concurrent.ExecutionException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

@Component("registerBindEventCore")
public class RegisterEventCoreImpl implements CollectEventCore<RegisterEventBean>,QueryEventCore<RegisterEventBean> {

    private RegisterEventModel transformModel(RegisterEventBean registerEventBean){
        RegisterEventModel registerEventModel = new RegisterEventModel();
        // The bean's mid is excluded here, so saves and query probes do not use it.
        BeanUtil.copyProperties(registerEventBean,registerEventModel,null,"mid");
        return registerEventModel;
    }
    /**
     * 事件数据收集
     * @param registerEventBean
     */
    @Override
    public String collectEvent(RegisterEventBean registerEventBean) {

        return collectEventMongoDao.save(transformModel(registerEventBean));
    }

    @Override
    public String collectEventRepeat(RegisterEventBean registerEventBean) {
        // A repeat is handled exactly like a first collection: the event is saved again without
        // any lookup.
        return collectEvent(registerEventBean);
    }

    @Override
    public RegisterEventBean queryOne(RegisterEventBean registerEventBean) {
        if (Strings.isNullOrEmpty(registerEventBean.getMid())) {
            throw new RuntimeException("mid 为空或者NULL，这是很不科学的！");
        }
        // Loads the record by class and the bean's mid, then copies it onto the same bean object
        // the caller passed in, which is also the return value.
        RegisterEventModel eventModel = collectEventMongoDao.queryOne(RegisterEventModel.class,registerEventBean.getMid());
        BeanUtil.copyProperties(eventModel,registerEventBean,null,"mid");

        // mid was excluded from the copy above, so it is set here as the string form of the stored
        // ObjectId.
        if (null != eventModel.getMid()) {
            registerEventBean.setMid(eventModel.getMid().toString());
        }
        return registerEventBean;
    }

    @Override
    public List<RegisterEventBean> queryList(RegisterEventBean registerEventBean) {
        return queryList(registerEventBean, null);
    }

    @Override
    public List<RegisterEventBean> queryList(RegisterEventBean registerEventBean, String orderBy) {
        List<RegisterEventModel> list = collectEventMongoDao.queryList(transformModel(registerEventBean), orderBy);

        try {
            List<RegisterEventBean> registerEventBeans = batchConvertBeans.executor(list);
            return registerEventBeans;
        } catch (InterruptedException ex) {
            throw new RuntimeException(ex);
        } catch (ExecutionException ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Created once per service instance and reused by every queryList call; newE supplies the
     * target bean instances.
     */
    BatchConvertBeans<RegisterEventModel, RegisterEventBean> batchConvertBeans = new BatchConvertBeans<RegisterEventModel, RegisterEventBean>() {
        @Override
        protected RegisterEventBean newE() {
            return new RegisterEventBean();
        }
    };
    @Autowired
    @Qualifier(value="collectEventMongoDao")
    private MongoDao<RegisterEventModel> collectEventMongoDao;
}
