package com.galleto.credit.facade;

import com.galleto.credit.facade.request.DataCenterCallBackReq;
import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.base.GalletoResponse;

/**
 * Stand-in for the credit service's facade (com.galleto.credit): the loan side.
 */
public interface LoanFacade {

    GalletoResponse<Void> policyDecisionLoanCallBack(GalletoRequest request, DataCenterCallBackReq param);
}
