package com.galleto.credit.standin;

import com.galleto.credit.facade.marketing.MarketingFacade;
import com.galleto.credit.facade.request.marketing.CreditConfirmCallbackRequest;
import com.galleto.lang.aop.utils.ResultUtils;
import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.base.GalletoResponse;
import com.galleto.lang.common.util.GsonUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stand-in for the credit service (com.galleto.credit), marketing side: logs what it gets and
 * answers success.
 */
public class MarketingFacadeStandIn implements MarketingFacade {

    private static final Logger log = LoggerFactory.getLogger(MarketingFacadeStandIn.class);

    @Override
    public GalletoResponse<Boolean> confirmCallback(GalletoRequest request, CreditConfirmCallbackRequest param) {
        log.info("[MarketingFacade stand-in] confirmCallback request {} param {}", GsonUtil.objectToJsonString(request), GsonUtil.objectToJsonString(param));
        return ResultUtils.getSuccessResponse(Boolean.TRUE);
    }
}
