package com.wandaph.dsp.facade.pboc;

import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.base.GalletoResponse;
import com.wandaph.dsp.facade.pojo.response.pboc.Sum;

/**
 * Stand-in for the credit report (PBOC) facade of the platform's data service (dsp); called
 * members only. PbocFacadeStandIn (in this package) answers in its place.
 */
public interface PbocFacade {

    GalletoResponse<Sum> queryReportSum(GalletoRequest request, String userId);
}
