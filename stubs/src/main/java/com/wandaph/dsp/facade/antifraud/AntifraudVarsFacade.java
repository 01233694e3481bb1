package com.wandaph.dsp.facade.antifraud;

import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.base.GalletoResponse;
import com.wandaph.dsp.facade.pojo.antifraud.response.AntifraudVarsResp;
import com.wandaph.dsp.facade.pojo.request.AntifraudVarsRequest;

/**
 * Stand-in for the anti-fraud variables facade of the platform's data service (dsp); called
 * members only. AntifraudVarsFacadeStandIn (in this package) answers in its place.
 */
public interface AntifraudVarsFacade {

    GalletoResponse<AntifraudVarsResp> processVars(GalletoRequest request, AntifraudVarsRequest antifraudVarsRequest);
}
