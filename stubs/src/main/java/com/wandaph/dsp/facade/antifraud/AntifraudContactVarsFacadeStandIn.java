package com.wandaph.dsp.facade.antifraud;

import com.galleto.lang.aop.utils.ResultUtils;
import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.base.GalletoResponse;
import com.galleto.lang.common.util.GsonUtil;
import com.wandaph.dsp.facade.pojo.antifraud.response.AntifraudContactVarsResp;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stand-in for the address-book anti-fraud variables facade of the platform's data service (dsp),
 * handed out by TinyServiceProxy (tiny-services.properties): answers no record (a success without
 * a return object), as the answer is the remote database's.
 */
public class AntifraudContactVarsFacadeStandIn implements AntifraudContactVarsFacade {

    private static final Logger log = LoggerFactory.getLogger(AntifraudContactVarsFacadeStandIn.class);

    @Override
    public GalletoResponse<AntifraudContactVarsResp> processVars(GalletoRequest request, String userId) {
        log.info("[AntifraudContactVarsFacade stand-in] processVars request {} param {}", GsonUtil.objectToJsonString(request), GsonUtil.objectToJsonString(userId));
        return ResultUtils.getSuccessResponse(null);
    }
}
