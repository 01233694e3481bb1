package com.galleto.flow.facade;

import com.galleto.flow.pojo.request.FlowApplyExceptionCallback;
import com.galleto.flow.pojo.request.FlowBizApplyCallbackRequest;
import com.galleto.flow.pojo.request.FlowConfirmCallback;
import com.galleto.flow.pojo.request.OutBoundCallbackRequest;
import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.base.GalletoResponse;

/**
 * Stand-in for the flow (work-order) service's facade (com.galleto.flow): the callbacks on an application
 * (manual review, final decision, failure, outbound call).
 */
public interface FlowBizApplyFacade {

    GalletoResponse<Boolean> applyCallback(GalletoRequest request, FlowBizApplyCallbackRequest param);

    GalletoResponse<Boolean> confirmCallback(GalletoRequest request, FlowConfirmCallback param);

    GalletoResponse<Boolean> exceptionCallback(GalletoRequest request, FlowApplyExceptionCallback param);

    GalletoResponse<Boolean> outBoundCallback(GalletoRequest request, OutBoundCallbackRequest param);
}
