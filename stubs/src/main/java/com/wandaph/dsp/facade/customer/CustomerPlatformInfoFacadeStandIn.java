package com.wandaph.dsp.facade.customer;

import com.galleto.lang.aop.utils.ResultUtils;
import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.base.GalletoResponse;
import com.galleto.lang.common.util.GsonUtil;
import com.wandaph.dsp.facade.pojo.request.CustomerSinaReq;
import com.wandaph.dsp.facade.pojo.response.CustomerPlatFormResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stand-in for the customer platform (Sina / JiGuang) facade of the platform's data service (dsp),
 * handed out by TinyServiceProxy (tiny-services.properties): answers no record (a success without
 * a return object), as the answer is the remote database's.
 */
public class CustomerPlatformInfoFacadeStandIn implements CustomerPlatformInfoFacade {

    private static final Logger log = LoggerFactory.getLogger(CustomerPlatformInfoFacadeStandIn.class);

    @Override
    public GalletoResponse<CustomerPlatFormResponse> queryCustomerPlatform(GalletoRequest request, CustomerSinaReq customerSinaReq) {
        log.info("[CustomerPlatformInfoFacade stand-in] queryCustomerPlatform request {} param {}", GsonUtil.objectToJsonString(request), GsonUtil.objectToJsonString(customerSinaReq));
        return ResultUtils.getSuccessResponse(null);
    }
}
