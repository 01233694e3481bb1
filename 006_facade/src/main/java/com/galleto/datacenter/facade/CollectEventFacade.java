package com.galleto.datacenter.facade;

import com.galleto.datacenter.facade.pojo.EventPojo;
import com.galleto.datacenter.facade.request.EventRequest;
import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.base.GalletoResponse;

/**
 * 收集行为事件Facade
 *
 */
public interface CollectEventFacade<T extends EventPojo> {

    /**
     * 收集数据：短信、通讯录、图片、基本信息、通话记录、是否钓鱼
     * @return
     */
    GalletoResponse<String> eventListen(GalletoRequest galletoRequest, EventRequest<T> request);


    /**
     * 回传事件
     * @param galletoRequest
     * @param request
     * @return
     */
    GalletoResponse<String> eventConfirm(GalletoRequest galletoRequest, EventRequest<T> request);

}
