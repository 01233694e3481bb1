package com.wandaph.dsp.facade.antifraud;

import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.base.GalletoResponse;
import com.wandaph.dsp.facade.pojo.antifraud.response.AntifraudContactVarsResp;

/**
 * Stand-in for the address-book anti-fraud variables facade of the platform's data service (dsp);
 * called members only. AntifraudContactVarsFacadeStandIn (in this package) answers in its place.
 */
public interface AntifraudContactVarsFacade {

    GalletoResponse<AntifraudContactVarsResp> processVars(GalletoRequest request, String userId);
}
