/*
 * Checks a mobile number and channel number, together with a flag, through WiteListService,
 * exposed as the Spring bean witeListFacade and created at context start. The three methods differ
 * in how they report a failed check. verify lets the service's exception propagate, and
 * verifyWithFlag turns an AbstractExceptionWrapper into a false result. verify4Register calls a
 * separate service method.
 */
package com.galleto.datacenter.facade.impl;

import com.galleto.datacenter.facade.WiteListFacade;
import com.galleto.datacenter.facade.request.WiteListVerifyRequest;
import com.galleto.datacenter.service.WiteListService;
import com.galleto.lang.aop.annotation.FacadeCommonHandler;
import com.galleto.lang.aop.utils.ResultUtils;
import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.base.GalletoResponse;
import com.galleto.lang.exception.AbstractExceptionWrapper;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

@Component("witeListFacade")
@Lazy(false)
public class WiteListFacadeImpl implements WiteListFacade {

    /**
     * Logger used only by verifyWithFlag to record a failure it catches.
     */
    private static final Log log = TenantLog.get(WiteListFacadeImpl.class);

    @Autowired
    private WiteListService witeListService;

    @Override
    @FacadeCommonHandler
    public GalletoResponse<Void> verify(GalletoRequest galletoRequest, WiteListVerifyRequest request) {

            witeListService.verify(request.getMobile(), request.getChannelNo(), request.getFlag());

        // Reached only when the service call returned normally, so an empty success means the
        // check passed.
        return ResultUtils.getSuccessResponse(null);
    }

    @Override
    @FacadeCommonHandler
    public GalletoResponse<Boolean> verifyWithFlag(GalletoRequest galletoRequest, WiteListVerifyRequest request) {

        try {
            witeListService.verify(request.getMobile(), request.getChannelNo(), request.getFlag());
        } catch (AbstractExceptionWrapper e) {
            log.warn(e,"调用外部白单");
            return ResultUtils.getSuccessResponse(false);
        }
        return ResultUtils.getSuccessResponse(true);
    }


    /**
     * This method has no FacadeCommonHandler, unlike the others, and is the only one that passes
     * the GalletoRequest itself to the service.
     */
    @Override
    public GalletoResponse<Void> verify4Register(GalletoRequest galletoRequest, WiteListVerifyRequest request) {

        witeListService.verify4Register(galletoRequest, request.getMobile(), request.getChannelNo(), request.getFlag());
        return ResultUtils.getSuccessResponse(null);
    }
}
