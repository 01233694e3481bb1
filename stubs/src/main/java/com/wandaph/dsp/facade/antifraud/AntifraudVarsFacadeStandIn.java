package com.wandaph.dsp.facade.antifraud;

import com.galleto.lang.aop.utils.ResultUtils;
import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.base.GalletoResponse;
import com.galleto.lang.common.util.GsonUtil;
import com.wandaph.dsp.facade.pojo.antifraud.response.AntifraudVarsResp;
import com.wandaph.dsp.facade.pojo.request.AntifraudVarsRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stand-in for the anti-fraud variables facade of the platform's data service (dsp), handed out by
 * TinyServiceProxy (tiny-services.properties): answers no record (a success without a return
 * object), as the answer is the remote database's.
 */
public class AntifraudVarsFacadeStandIn implements AntifraudVarsFacade {

    private static final Logger log = LoggerFactory.getLogger(AntifraudVarsFacadeStandIn.class);

    @Override
    public GalletoResponse<AntifraudVarsResp> processVars(GalletoRequest request, AntifraudVarsRequest antifraudVarsRequest) {
        log.info("[AntifraudVarsFacade stand-in] processVars request {} param {}", GsonUtil.objectToJsonString(request), GsonUtil.objectToJsonString(antifraudVarsRequest));
        return ResultUtils.getSuccessResponse(null);
    }
}
