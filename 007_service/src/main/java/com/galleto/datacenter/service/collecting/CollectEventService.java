/*
 * Routes an already converted event bean to the processing core chosen by its code, either for a
 * first collection or for a resend, and returns that core's String result. The core comes from
 * chooseHandlerEvent on every call, so an unknown code fails during that lookup before the bean is
 * touched.
 */
package com.galleto.datacenter.service.collecting;

import com.galleto.datacenter.core.CollectEventCore;
import com.galleto.datacenter.core.bean.event.BaseEventBean;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

@Component(value = "collectEvent")
public class CollectEventService implements CollectEvent {
    @Autowired
    @Qualifier(value = "chooseHandlerEventService")
    ChooseHandlerEvent chooseHandlerEvent;

    @Override
    public <T extends BaseEventBean> String collectingEvent(T t, String code) {
        CollectEventCore collectEventCore = chooseHandlerEvent.getCollectEventCore(code);
        return collectEventCore.collectEvent(t);
    }

    @Override
    public <T extends BaseEventBean> String collectingEventRepeat(T t, String code) {
        // Uses the same lookup as collectingEvent; only the core method differs,
        // collectEventRepeat instead of collectEvent.
        CollectEventCore collectEventCore = chooseHandlerEvent.getCollectEventCore(code);
        return collectEventCore.collectEventRepeat(t);
    }
}
