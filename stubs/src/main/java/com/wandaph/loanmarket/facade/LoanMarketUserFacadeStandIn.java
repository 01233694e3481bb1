package com.wandaph.loanmarket.facade;

import com.galleto.lang.aop.utils.ResultUtils;
import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.base.GalletoResponse;
import com.galleto.lang.common.util.GsonUtil;
import com.wandaph.loanmarket.facade.request.kyh.CommonRequset;
import com.wandaph.loanmarket.facade.response.kyh.UserRiskInfoResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stand-in for the loan market user facade of the platform's loan market service, handed out by
 * TinyServiceProxy (tiny-services.properties): answers no record (a success without a return
 * object), as the answer is the remote database's.
 */
public class LoanMarketUserFacadeStandIn implements LoanMarketUserFacade {

    private static final Logger log = LoggerFactory.getLogger(LoanMarketUserFacadeStandIn.class);

    @Override
    public GalletoResponse<UserRiskInfoResponse> queryRiskInfo(GalletoRequest request, CommonRequset commonRequset) {
        log.info("[LoanMarketUserFacade stand-in] queryRiskInfo request {} param {}", GsonUtil.objectToJsonString(request), GsonUtil.objectToJsonString(commonRequset));
        return ResultUtils.getSuccessResponse(null);
    }
}
