package com.wandaph.dsp.facade.society;

import com.galleto.lang.aop.utils.ResultUtils;
import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.base.GalletoResponse;
import com.galleto.lang.common.util.GsonUtil;
import com.wandaph.dsp.facade.pojo.request.af.MoxieAccumulationFundResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stand-in for the crawled accumulation fund facade of the platform's data service (dsp), handed
 * out by TinyServiceProxy (tiny-services.properties): answers no record (a success without a
 * return object), as the answer is the remote database's.
 */
public class AccumulationFundFacadeStandIn implements AccumulationFundFacade {

    private static final Logger log = LoggerFactory.getLogger(AccumulationFundFacadeStandIn.class);

    @Override
    public GalletoResponse<MoxieAccumulationFundResponse> queryAccumulationFundForDc(GalletoRequest request, String userId) {
        log.info("[AccumulationFundFacade stand-in] queryAccumulationFundForDc request {} param {}", GsonUtil.objectToJsonString(request), GsonUtil.objectToJsonString(userId));
        return ResultUtils.getSuccessResponse(null);
    }
}
