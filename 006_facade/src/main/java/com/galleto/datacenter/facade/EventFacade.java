/*
 * Declares a generic contract for adding one event, typed by an EventPojo subtype carried inside a
 * CommonEventRequest with the base request.
 */
package com.galleto.datacenter.facade;

import com.galleto.datacenter.facade.pojo.EventPojo;
import com.galleto.datacenter.facade.request.CommonEventRequest;
import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.base.GalletoResponse;

/**
 * 添加事件Facade
 *
 */
public interface EventFacade<T extends EventPojo> {

    /**
     * The Void type argument means a successful call carries no data, so callers read only the
     * response wrapper's own status.
     */
    GalletoResponse<Void> addEvent(GalletoRequest galletoRequest, CommonEventRequest<T> request);
}
