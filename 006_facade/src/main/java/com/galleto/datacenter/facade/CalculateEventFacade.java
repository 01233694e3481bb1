package com.galleto.datacenter.facade;

import com.galleto.datacenter.facade.pojo.EventJsonPojo;
import com.galleto.datacenter.facade.request.EventRequest;
import com.galleto.lang.common.base.GalletoResponse;

/**
 * 应用计算行为事件facade
 *
 */
public interface CalculateEventFacade<T extends EventJsonPojo> {

    /**
     * 计算行为事件
     * @return
     */
    GalletoResponse<Object> eventCalculate(EventRequest<T> request);

}
