package com.galleto.datacenter.facade;

import com.galleto.datacenter.facade.request.AddDevInfoRequest;
import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.base.GalletoResponse;

/**
 * 用户添加设备信息
 */
public interface DevInfoFacade {

    /**
     * 用户添加设备信息
     *
     * @param galletoRequest
     * @param request
     * @return
     */
    GalletoResponse<Void> addDevInfo(GalletoRequest galletoRequest, AddDevInfoRequest request);
}
