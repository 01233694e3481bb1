package com.wandaph.dsp.facade.society;

import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.base.GalletoResponse;
import com.galleto.lang.common.base.enums.EnumResponseType;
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
        return success(null);
    }

    private static <T> GalletoResponse<T> success(T returnObject) {
        GalletoResponse<T> response = new GalletoResponse<>();
        response.setResponseType(EnumResponseType.SUCCESS);
        response.setReturnObject(returnObject);
        return response;
    }
}
