/*
 * Generic wrapper for a single event message of any type; serialization succeeds only if the
 * message itself is serializable.
 */
package com.galleto.datacenter.facade.request;

import java.io.Serializable;

public class EventRequest<T> implements Serializable {

    private T eventMsg;

    public T getEventMsg() {
        return eventMsg;
    }

    public void setEventMsg(T eventMsg) {
        this.eventMsg = eventMsg;
    }
}
