/*
 * Keeps a static registry of event handlers and picks one per model class. match scans the
 * handlers in registration order and returns the first whose match accepts the class, or
 * BaseEventHandler's shared instance if none does.
 */
package com.galleto.datacenter.core.impl.event;

import com.galleto.datacenter.dal.dao.model.event.CommonEventModel;

import java.util.ArrayList;
import java.util.List;

public class EventFactory {
    private static final List<EventHandler> pool = new ArrayList<EventHandler>();

    public static <T extends CommonEventModel>EventHandler<T> match(Class<T> clazz){
        for(EventHandler eventHandler:pool){
            boolean match = eventHandler.match(clazz);
            if (match){
                return eventHandler;
            }
        }
        return BaseEventHandler.getInstance();
    }

    public static void register(EventHandler eventHandler){
        if(pool==null){
            return ;
        }
        pool.add(eventHandler);
    }
}
