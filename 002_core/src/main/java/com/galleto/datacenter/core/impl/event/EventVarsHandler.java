/*
 * Holds one process-wide implementation that parses event variables into decision session values.
 * The first subclass bean Spring initializes becomes the instance, and later ones only log a
 * warning and are ignored. getInstance returns null until an implementation has registered.
 */
package com.galleto.datacenter.core.impl.event;

import com.galleto.datacenter.core.bean.EventVarsParamsBean;
import com.galleto.datacenter.dal.dao.model.DecisionSessionVal;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;

import java.util.List;

import org.springframework.beans.factory.InitializingBean;

public abstract class EventVarsHandler implements InitializingBean {
    private static final Log log = TenantLog.get(EventVarsHandler.class);

    private static EventVarsHandler instance;

    public static EventVarsHandler getInstance() {
        return instance;
    }

    public abstract List<DecisionSessionVal> parseEvent(EventVarsParamsBean params);

    @Override
    public void afterPropertiesSet() throws Exception {
        if (instance != null) {
            log.warn("实时事件变量实现{}已经注册,当前实现将被忽略{}",
                    instance.getClass().getName(),
                    getClass().getName());
            return;
        }
        instance = this;
    }

}
