package com.galleto.flow.facade;

import com.galleto.flow.pojo.request.NewOrderRequest;
import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.base.GalletoResponse;

/**
 * Stand-in for the flow (work-order) service's facade (com.galleto.flow): starting a work order, answered with
 * its id.
 */
public interface HandleFlowFacade {

    GalletoResponse<String> startFlow(GalletoRequest request, NewOrderRequest param);
}
