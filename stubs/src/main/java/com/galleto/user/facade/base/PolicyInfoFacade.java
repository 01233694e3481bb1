package com.galleto.user.facade.base;

import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.base.GalletoResponse;
import com.galleto.user.facade.pojo.request.QueryInsurancePolicysRequest;
import com.galleto.user.facade.pojo.response.QueryInsurancePolicysResponse;

/**
 * Stand-in for the insurance policy facade of the platform's user service; called members only.
 * PolicyInfoFacadeStandIn (in this package) answers in its place.
 */
public interface PolicyInfoFacade {

    /** The caller passes null as the second argument, so its type is not known here; Object takes it. */
    GalletoResponse<QueryInsurancePolicysResponse> queryInsurancePolicys(GalletoRequest request, Object param, QueryInsurancePolicysRequest queryInsurancePolicysRequest);
}
