/*
 * Accepts an event produced by calls to the aggregation service and stores it through EventCore,
 * replying with an empty success response.
 */
package com.galleto.datacenter.facade.impl;

import com.galleto.datacenter.core.EventCore;
import com.galleto.datacenter.facade.EventFacade;
import com.galleto.datacenter.facade.pojo.EventPojo;
import com.galleto.datacenter.facade.request.CommonEventRequest;
import com.galleto.lang.aop.annotation.FacadeCommonHandler;
import com.galleto.lang.aop.utils.ResultUtils;
import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.base.GalletoResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/*******************************************************************************
 * <p/>
 * <PRE>
 *
 * 描        述： 调用聚合服务产生的事件
 *
 * 备        注：
 * </PRE>
 ******************************************************************************/
@Component("eventFacade")
public class EventFacadeImpl<T extends EventPojo> implements EventFacade<T> {

    @Autowired
    private EventCore eventCore;

    /**
     * 接收事件
     *
     * @param galletoRequest
     * @param request
     * @return
     */
    @Override
    @FacadeCommonHandler
    public GalletoResponse<Void> addEvent(GalletoRequest galletoRequest, CommonEventRequest<T> request) {
        // Only the event message inside the request is passed on; this method does not read the
        // GalletoRequest argument. The empty success is returned once addEvent returns without
        // throwing.
        T eventMsg = request.getEventMsg();
        eventCore.addEvent(eventMsg);
        return ResultUtils.getSuccessResponse(null);
    }
}
