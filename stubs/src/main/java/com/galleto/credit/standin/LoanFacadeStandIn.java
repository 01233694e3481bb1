package com.galleto.credit.standin;

import com.galleto.credit.facade.LoanFacade;
import com.galleto.credit.facade.request.DataCenterCallBackReq;
import com.galleto.lang.aop.utils.ResultUtils;
import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.base.GalletoResponse;
import com.galleto.lang.common.util.GsonUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stand-in for the credit service (com.galleto.credit), loan side: logs what it gets and answers
 * success.
 */
public class LoanFacadeStandIn implements LoanFacade {

    private static final Logger log = LoggerFactory.getLogger(LoanFacadeStandIn.class);

    @Override
    public GalletoResponse<Void> policyDecisionLoanCallBack(GalletoRequest request, DataCenterCallBackReq param) {
        log.info("[LoanFacade stand-in] policyDecisionLoanCallBack request {} param {}", GsonUtil.objectToJsonString(request), GsonUtil.objectToJsonString(param));
        return ResultUtils.getSuccessResponse(null);
    }
}
