package com.wandaph.dsp.facade.lifeinsurance;

import com.galleto.lang.aop.utils.ResultUtils;
import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.base.GalletoResponse;
import com.galleto.lang.common.util.GsonUtil;
import com.wandapu.dsp.facade.pojo.request.QueryPolicyLoanVarReq;
import com.wandapu.dsp.facade.pojo.response.LifeinsuranceResponse;
import com.wandapu.dsp.facade.pojo.response.QueryPolicyLoanVarRes;

import java.util.ArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stand-in for the life insurance (policy loan variables) facade of the platform's data service
 * (dsp), handed out by TinyServiceProxy (tiny-services.properties): answers no record (a success
 * with an empty policy list), as the answer is the remote database's.
 */
public class LifeinsuranceFacadeStandIn implements LifeinsuranceFacade {

    private static final Logger log = LoggerFactory.getLogger(LifeinsuranceFacadeStandIn.class);

    @Override
    public GalletoResponse<QueryPolicyLoanVarRes> queryPlcyLoanVars(GalletoRequest request, QueryPolicyLoanVarReq queryPolicyLoanVarReq) {
        log.info("[LifeinsuranceFacade stand-in] queryPlcyLoanVars request {} param {}", GsonUtil.objectToJsonString(request), GsonUtil.objectToJsonString(queryPolicyLoanVarReq));
        QueryPolicyLoanVarRes res = new QueryPolicyLoanVarRes();
        res.setPolicyLoanVarResList(new ArrayList<LifeinsuranceResponse>());
        return ResultUtils.getSuccessResponse(res);
    }
}
