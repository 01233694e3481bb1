package com.wandaph.dsp.facade.thirdsources;

import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.base.GalletoResponse;
import com.wandaph.dsp.facade.pojo.request.BqsZxyReportExtReq;
import com.wandaph.dsp.facade.pojo.response.BqsZxyReportExtRes;

/**
 * Stand-in for the BQS third-source facade of the platform's data service (dsp); called members
 * only. BqsFacadeStandIn (in this package) answers in its place.
 */
public interface BqsFacade {

    GalletoResponse<BqsZxyReportExtRes> uploadBqsReportExt(GalletoRequest request, BqsZxyReportExtReq bqsZxyReportExtReq);
}
