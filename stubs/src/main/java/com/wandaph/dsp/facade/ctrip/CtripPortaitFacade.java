package com.wandaph.dsp.facade.ctrip;

import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.base.GalletoResponse;
import com.wandaph.dsp.facade.pojo.response.CtripUserDataResponse;

/**
 * Stand-in for the Ctrip user portrait facade of the platform's data service (dsp); called members
 * only. CtripPortaitFacadeStandIn (in this package) answers in its place.
 */
public interface CtripPortaitFacade {

    GalletoResponse<CtripUserDataResponse> queryCtripUserData(GalletoRequest request, String userId);
}
