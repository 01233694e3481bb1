/*
 * Declares the outbound credit-limit callbacks: a deprecated general callback and a
 * signing-confirmation callback, each taking one request object.
 */
package com.galleto.datacenter.dal.integration.integration.service;

import com.galleto.credit.facade.request.DataCenterCallBackReq;
import com.galleto.credit.facade.request.marketing.CreditConfirmCallbackRequest;

public interface CreditIntegration {
    /**
     * 额度回调
     * @param req
     */
    @Deprecated
    void callBack(DataCenterCallBackReq req);

    /**
     * 签约额度回调
     * @param req
     */
    void confirmCallback(CreditConfirmCallbackRequest req);
}
