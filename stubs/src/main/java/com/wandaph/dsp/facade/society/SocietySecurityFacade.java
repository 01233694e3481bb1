package com.wandaph.dsp.facade.society;

import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.base.GalletoResponse;
import com.wandapu.dsp.facade.pojo.request.SocialSecurityRequest;
import com.wandapu.dsp.facade.pojo.response.SocialSecurityVarResp;

/**
 * Stand-in for the social security variables facade of the platform's data service (dsp); called
 * members only. SocietySecurityFacadeStandIn (in this package) answers in its place.
 */
public interface SocietySecurityFacade {

    GalletoResponse<SocialSecurityVarResp> querySocialSecurityVars(GalletoRequest request, SocialSecurityRequest socialSecurityRequest);
}
