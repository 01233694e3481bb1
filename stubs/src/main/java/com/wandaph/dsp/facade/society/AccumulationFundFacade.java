package com.wandaph.dsp.facade.society;

import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.base.GalletoResponse;
import com.wandaph.dsp.facade.pojo.request.af.MoxieAccumulationFundResponse;

/**
 * Stand-in for the crawled accumulation fund facade of the platform's data service (dsp); called
 * members only. AccumulationFundFacadeStandIn (in this package) answers in its place.
 */
public interface AccumulationFundFacade {

    GalletoResponse<MoxieAccumulationFundResponse> queryAccumulationFundForDc(GalletoRequest request, String userId);
}
