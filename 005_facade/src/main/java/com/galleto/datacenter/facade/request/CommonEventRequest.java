/*
 * Wraps one event message whose type is bounded by EventPojo, so only EventPojo subtypes can be
 * carried, unlike EventRequest.
 */
package com.galleto.datacenter.facade.request;

import com.galleto.datacenter.facade.pojo.EventPojo;

import java.io.Serializable;

public class CommonEventRequest<T extends EventPojo> implements Serializable {

    private T eventMsg;

    public T getEventMsg() {
        return eventMsg;
    }

    public void setEventMsg(T eventMsg) {
        this.eventMsg = eventMsg;
    }
}
