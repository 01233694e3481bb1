package com.galleto.flow.standin;

import com.galleto.flow.facade.HandleFlowFacade;
import com.galleto.flow.pojo.request.NewOrderRequest;
import com.galleto.lang.aop.utils.ResultUtils;
import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.base.GalletoResponse;
import com.galleto.lang.common.util.GsonUtil;
import com.galleto.lang.common.util.UUIDUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stand-in for the flow (work-order) service (com.galleto.flow), work orders: logs what it gets
 * and answers success with a new work-order id.
 */
public class HandleFlowFacadeStandIn implements HandleFlowFacade {

    private static final Logger log = LoggerFactory.getLogger(HandleFlowFacadeStandIn.class);

    @Override
    public GalletoResponse<String> startFlow(GalletoRequest request, NewOrderRequest param) {
        log.info("[HandleFlowFacade stand-in] startFlow request {} param {}", GsonUtil.objectToJsonString(request), GsonUtil.objectToJsonString(param));
        return ResultUtils.getSuccessResponse(UUIDUtil.getUUID());
    }
}
