/*
 * Base class for model handlers: subclasses decide which model classes they accept and how to
 * process them. Each instance Spring initializes adds itself to EventFactory's registry.
 */
package com.galleto.datacenter.core.impl.event;

import com.galleto.datacenter.dal.dao.model.event.CommonEventModel;

import org.springframework.beans.factory.InitializingBean;

public abstract class EventHandler<T extends CommonEventModel> implements InitializingBean {

    public abstract boolean match(Class<T> type);
    public abstract void handler(T eventModel);

    @Override
    public void afterPropertiesSet() throws Exception {
        EventFactory.register(this);
    }
}
