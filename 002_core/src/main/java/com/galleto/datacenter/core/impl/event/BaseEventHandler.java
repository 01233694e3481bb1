/*
 * Fills in missing timestamps on a common event, stamps it with the current tenant and saves it
 * through the injected EventDao. afterPropertiesSet stores the bean in a static field, and
 * getInstance returns that field, so getInstance yields null until that method has run.
 */
package com.galleto.datacenter.core.impl.event;

import com.galleto.datacenter.dal.dao.EventDao;
import com.galleto.datacenter.dal.dao.model.event.CommonEventModel;
import com.galleto.lang.common.util.AppParmUtil;

import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

@Component
@Lazy(false)
public class BaseEventHandler<T extends CommonEventModel> extends EventHandler<T> {

    @Autowired
    private EventDao<CommonEventModel>  eventDao;

    @Override
    public boolean match(Class<T> clazz) {
        return false;
    }

    private static BaseEventHandler baseEventHandler = null;

    public static BaseEventHandler getInstance(){
        return baseEventHandler;
    }

    @Override
    public void handler(T model) {
        // Times set by the caller are kept and only null ones become now, so the two stamps can
        // differ by a few milliseconds when both are filled here.
        if (model.getCreateTime() == null) {
            model.setCreateTime(new Date());
        }
        if (model.getUpdateTime() == null) {
            model.setUpdateTime(new Date());
        }
        // The tenant is always overwritten with the one from AppParmUtil, whatever the model
        // carried.
        model.setTenantId(AppParmUtil.getTenantId());
        eventDao.save(model);
    }

    @Override
    public void afterPropertiesSet() throws Exception {
        baseEventHandler = this ;
    }
}
