package com.wandaph.dsp.facade.customer;

import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.base.GalletoResponse;
import com.wandaph.dsp.facade.pojo.request.CustomerSinaReq;
import com.wandaph.dsp.facade.pojo.response.CustomerPlatFormResponse;

/**
 * Stand-in for the customer platform (Sina / JiGuang) facade of the platform's data service (dsp);
 * called members only. CustomerPlatformInfoFacadeStandIn (in this package) answers in its place.
 */
public interface CustomerPlatformInfoFacade {

    GalletoResponse<CustomerPlatFormResponse> queryCustomerPlatform(GalletoRequest request, CustomerSinaReq customerSinaReq);
}
