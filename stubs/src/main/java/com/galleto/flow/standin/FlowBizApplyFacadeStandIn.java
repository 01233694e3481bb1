package com.galleto.flow.standin;

import com.galleto.flow.facade.FlowBizApplyFacade;
import com.galleto.flow.pojo.request.FlowApplyExceptionCallback;
import com.galleto.flow.pojo.request.FlowBizApplyCallbackRequest;
import com.galleto.flow.pojo.request.FlowConfirmCallback;
import com.galleto.flow.pojo.request.OutBoundCallbackRequest;
import com.galleto.lang.aop.utils.ResultUtils;
import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.base.GalletoResponse;
import com.galleto.lang.common.util.GsonUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stand-in for the flow (work-order) service (com.galleto.flow), application callbacks: logs
 * what it gets and answers success.
 */
public class FlowBizApplyFacadeStandIn implements FlowBizApplyFacade {

    private static final Logger log = LoggerFactory.getLogger(FlowBizApplyFacadeStandIn.class);

    @Override
    public GalletoResponse<Boolean> applyCallback(GalletoRequest request, FlowBizApplyCallbackRequest param) {
        log.info("[FlowBizApplyFacade stand-in] applyCallback request {} param {}", GsonUtil.objectToJsonString(request), GsonUtil.objectToJsonString(param));
        return ResultUtils.getSuccessResponse(Boolean.TRUE);
    }

    @Override
    public GalletoResponse<Boolean> confirmCallback(GalletoRequest request, FlowConfirmCallback param) {
        log.info("[FlowBizApplyFacade stand-in] confirmCallback request {} param {}", GsonUtil.objectToJsonString(request), GsonUtil.objectToJsonString(param));
        return ResultUtils.getSuccessResponse(Boolean.TRUE);
    }

    @Override
    public GalletoResponse<Boolean> exceptionCallback(GalletoRequest request, FlowApplyExceptionCallback param) {
        log.info("[FlowBizApplyFacade stand-in] exceptionCallback request {} param {}", GsonUtil.objectToJsonString(request), GsonUtil.objectToJsonString(param));
        return ResultUtils.getSuccessResponse(Boolean.TRUE);
    }

    @Override
    public GalletoResponse<Boolean> outBoundCallback(GalletoRequest request, OutBoundCallbackRequest param) {
        log.info("[FlowBizApplyFacade stand-in] outBoundCallback request {} param {}", GsonUtil.objectToJsonString(request), GsonUtil.objectToJsonString(param));
        return ResultUtils.getSuccessResponse(Boolean.TRUE);
    }
}
