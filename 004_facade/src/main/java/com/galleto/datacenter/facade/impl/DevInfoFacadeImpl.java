/*
 * Adds a device-information record by handing the request unchanged to DevInfoService and replying
 * with an empty success response.
 */
package com.galleto.datacenter.facade.impl;

import com.galleto.datacenter.facade.DevInfoFacade;
import com.galleto.datacenter.facade.request.AddDevInfoRequest;
import com.galleto.datacenter.service.DevInfoService;
import com.galleto.lang.aop.annotation.FacadeCommonHandler;
import com.galleto.lang.aop.utils.ResultUtils;
import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.base.GalletoResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component("devInfoFacade")
public class DevInfoFacadeImpl implements DevInfoFacade {

    @Autowired
    private DevInfoService devInfoService;

    /**
     * 新增device
     *
     * @param galletoRequest
     * @param request
     * @return
     */
    @Override
    @FacadeCommonHandler
    public GalletoResponse<Void> addDevInfo(GalletoRequest galletoRequest, AddDevInfoRequest request) {
        // No result is read from the service. The empty success is returned whenever addDevInfo
        // completes without throwing, and any exception propagates out of the method.
        devInfoService.addDevInfo(request);
        return ResultUtils.getSuccessResponse(null);
    }


}
