package com.wandaph.ocs.facade;

import com.galleto.lang.aop.utils.ResultUtils;
import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.base.GalletoResponse;
import com.galleto.lang.common.util.GsonUtil;
import com.galleto.lang.common.util.UUIDUtil;
import com.wandaph.ocs.facade.request.AddCallRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stand-in for the outbound call task facade of the platform's outbound call service (ocs), handed
 * out by TinyServiceProxy (tiny-services.properties): accepts the call task, logs it and answers
 * success; the task id it gives the task goes in the answer's message, as the answer carries no
 * return object.
 */
public class OcsTaskFacadeStandIn implements OcsTaskFacade {

    private static final Logger log = LoggerFactory.getLogger(OcsTaskFacadeStandIn.class);

    @Override
    public GalletoResponse<Void> addCall(GalletoRequest request, AddCallRequest addCallRequest) {
        log.info("[OcsTaskFacade stand-in] addCall request {} param {}", GsonUtil.objectToJsonString(request), GsonUtil.objectToJsonString(addCallRequest));
        String taskId = UUIDUtil.getUUID();
        log.info("[OcsTaskFacade stand-in] addCall accepted as task {}", taskId);
        GalletoResponse<Void> response = ResultUtils.getSuccessResponse(null);
        response.setRespMsg(taskId);
        return response;
    }
}
