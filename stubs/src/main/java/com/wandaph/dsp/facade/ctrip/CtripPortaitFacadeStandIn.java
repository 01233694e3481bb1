package com.wandaph.dsp.facade.ctrip;

import com.galleto.lang.aop.utils.ResultUtils;
import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.base.GalletoResponse;
import com.galleto.lang.common.util.GsonUtil;
import com.wandaph.dsp.facade.pojo.response.CtripUserDataResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stand-in for the Ctrip user portrait facade of the platform's data service (dsp), handed out by
 * TinyServiceProxy (tiny-services.properties): answers no record (a success without a return
 * object), as the answer is the remote database's.
 */
public class CtripPortaitFacadeStandIn implements CtripPortaitFacade {

    private static final Logger log = LoggerFactory.getLogger(CtripPortaitFacadeStandIn.class);

    @Override
    public GalletoResponse<CtripUserDataResponse> queryCtripUserData(GalletoRequest request, String userId) {
        log.info("[CtripPortaitFacade stand-in] queryCtripUserData request {} param {}", GsonUtil.objectToJsonString(request), GsonUtil.objectToJsonString(userId));
        return ResultUtils.getSuccessResponse(null);
    }
}
