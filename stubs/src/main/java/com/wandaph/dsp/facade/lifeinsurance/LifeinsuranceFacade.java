package com.wandaph.dsp.facade.lifeinsurance;

import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.base.GalletoResponse;
import com.wandapu.dsp.facade.pojo.request.QueryPolicyLoanVarReq;
import com.wandapu.dsp.facade.pojo.response.QueryPolicyLoanVarRes;

/**
 * Stand-in for the life insurance (policy loan variables) facade of the platform's data service
 * (dsp); called members only. LifeinsuranceFacadeStandIn (in this package) answers in its place.
 */
public interface LifeinsuranceFacade {

    GalletoResponse<QueryPolicyLoanVarRes> queryPlcyLoanVars(GalletoRequest request, QueryPolicyLoanVarReq queryPolicyLoanVarReq);
}
