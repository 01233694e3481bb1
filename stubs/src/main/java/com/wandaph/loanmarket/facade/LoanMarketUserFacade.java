package com.wandaph.loanmarket.facade;

import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.base.GalletoResponse;
import com.wandaph.loanmarket.facade.request.kyh.CommonRequset;
import com.wandaph.loanmarket.facade.response.kyh.UserRiskInfoResponse;

/**
 * Stand-in for the loan market user facade of the platform's loan market service; called members
 * only. LoanMarketUserFacadeStandIn (in this package) answers in its place.
 */
public interface LoanMarketUserFacade {

    GalletoResponse<UserRiskInfoResponse> queryRiskInfo(GalletoRequest request, CommonRequset commonRequset);
}
