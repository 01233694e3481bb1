package com.galleto.credit.facade.marketing;

import com.galleto.credit.facade.request.marketing.CreditConfirmCallbackRequest;
import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.base.GalletoResponse;

/**
 * Stand-in for the credit service's facade (com.galleto.credit): the marketing (signed credit line)
 * side.
 */
public interface MarketingFacade {

    GalletoResponse<Boolean> confirmCallback(GalletoRequest request, CreditConfirmCallbackRequest param);
}
