/*
 * Records user login events and reads them back through the collectEventMongoDao store. Beans and
 * models are converted by copying non-null properties except mid. Unlike the repayment cores,
 * collectEvent does no validation or lookup: every call saves the converted event. Queries build a
 * condition from the bean's non-null fields.
 */
package com.galleto.datacenter.core.impl.event;

import com.galleto.datacenter.common.util.BeansUtil;
import com.galleto.datacenter.core.CollectEventCore;
import com.galleto.datacenter.core.QueryEventCore;
import com.galleto.datacenter.core.bean.event.UserLoginEventBean;
import com.galleto.datacenter.dal.dao.MongoDao;
import com.galleto.datacenter.dal.dao.model.event.UserLoginEventModel;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

@Component("userLoginEventCore")
public class UserLoginEventCoreImpl implements CollectEventCore<UserLoginEventBean>, QueryEventCore<UserLoginEventBean>{

    @Autowired
    @Qualifier("collectEventMongoDao")
    private MongoDao<UserLoginEventModel> collectEventMongoDao;

    /**
     * Null bean fields are skipped, so the model works as a partial match condition; mid is never
     * copied.
     */
    private UserLoginEventModel toEventModel(UserLoginEventBean bean){
        UserLoginEventModel model = new UserLoginEventModel();
        BeansUtil.beanCopyWithoutNull(model, bean, new String[]{"mid"});
        return model;
    }

    private UserLoginEventBean toEventBean(UserLoginEventModel model){
        UserLoginEventBean bean = new UserLoginEventBean();
        BeansUtil.beanCopyWithoutNull(bean, model, new String[]{"mid"});
        return bean;
    }

    @Override
    public String collectEvent(UserLoginEventBean userLoginEventBean) {

        UserLoginEventModel userLoginEventModel = toEventModel(userLoginEventBean);
        // No key check and no merge: repeated logins are each passed to save, and its returned
        // string is handed back unchanged.
        String save = collectEventMongoDao.save(userLoginEventModel);
        return save;

    }

    @Override
    public String collectEventRepeat(UserLoginEventBean userLoginEventBean) {
        // Returns null and writes nothing.
        return null;
    }

    @Override
    public UserLoginEventBean queryOne(UserLoginEventBean userLoginEventBean) {

        // Matches on whatever fields the caller set and returns only the first result, or null if
        // none.
        UserLoginEventModel condition = toEventModel(userLoginEventBean);
        List<UserLoginEventModel> userLoginEventModels = collectEventMongoDao.queryList(condition);
        if(userLoginEventModels == null || userLoginEventModels.isEmpty()){
            return null;
        }
        UserLoginEventModel eventModel = userLoginEventModels.get(0);
        UserLoginEventBean result = toEventBean(eventModel);
        return result;

    }

    @Override
    public List<UserLoginEventBean> queryList(UserLoginEventBean userLoginEventBean) {
        // Delegates with a null orderBy.
        return queryList(userLoginEventBean, null);
    }

    @Override
    public List<UserLoginEventBean> queryList(UserLoginEventBean userLoginEventBean, String orderBy) {

        UserLoginEventModel eventModel = toEventModel(userLoginEventBean);
        List<UserLoginEventModel> userLoginEventModels = collectEventMongoDao.queryList(eventModel, orderBy);
        List<UserLoginEventBean> beans = new ArrayList<>();
        // Returns null, not an empty list, when nothing matches, so callers must check for null.
        // The list created above is returned only when there is at least one result.
        if(userLoginEventModels == null || userLoginEventModels.isEmpty()){
            return null;
        }
        for(UserLoginEventModel model : userLoginEventModels){
            beans.add(toEventBean(model));
        }
        return beans;

    }
}
