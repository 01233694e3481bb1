package com.wandaph.dsp.facade.thirdsources;

import com.galleto.lang.aop.utils.ResultUtils;
import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.base.GalletoResponse;
import com.galleto.lang.common.util.GsonUtil;
import com.wandaph.dsp.facade.pojo.request.BqsZxyReportExtReq;
import com.wandaph.dsp.facade.pojo.response.BqsZxyReportExtRes;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stand-in for the BQS third-source facade of the platform's data service (dsp), handed out by
 * TinyServiceProxy (tiny-services.properties): accepts the report upload, logs it and answers
 * success.
 */
public class BqsFacadeStandIn implements BqsFacade {

    private static final Logger log = LoggerFactory.getLogger(BqsFacadeStandIn.class);

    @Override
    public GalletoResponse<BqsZxyReportExtRes> uploadBqsReportExt(GalletoRequest request, BqsZxyReportExtReq bqsZxyReportExtReq) {
        log.info("[BqsFacade stand-in] uploadBqsReportExt request {} param {}", GsonUtil.objectToJsonString(request), GsonUtil.objectToJsonString(bqsZxyReportExtReq));
        return ResultUtils.getSuccessResponse(null);
    }
}
