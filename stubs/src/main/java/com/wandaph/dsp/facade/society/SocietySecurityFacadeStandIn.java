package com.wandaph.dsp.facade.society;

import com.galleto.lang.aop.utils.ResultUtils;
import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.base.GalletoResponse;
import com.galleto.lang.common.util.GsonUtil;
import com.wandapu.dsp.facade.pojo.request.SocialSecurityRequest;
import com.wandapu.dsp.facade.pojo.response.SocialSecurityVarResp;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stand-in for the social security variables facade of the platform's data service (dsp), handed
 * out by TinyServiceProxy (tiny-services.properties): answers no record (a success with an answer
 * that holds no variables), as the answer is the remote database's.
 */
public class SocietySecurityFacadeStandIn implements SocietySecurityFacade {

    private static final Logger log = LoggerFactory.getLogger(SocietySecurityFacadeStandIn.class);

    @Override
    public GalletoResponse<SocialSecurityVarResp> querySocialSecurityVars(GalletoRequest request, SocialSecurityRequest socialSecurityRequest) {
        log.info("[SocietySecurityFacade stand-in] querySocialSecurityVars request {} param {}", GsonUtil.objectToJsonString(request), GsonUtil.objectToJsonString(socialSecurityRequest));
        return ResultUtils.getSuccessResponse(new SocialSecurityVarResp());
    }
}
