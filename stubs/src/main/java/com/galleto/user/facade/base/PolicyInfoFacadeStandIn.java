package com.galleto.user.facade.base;

import com.galleto.lang.aop.utils.ResultUtils;
import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.base.GalletoResponse;
import com.galleto.lang.common.util.GsonUtil;
import com.galleto.user.facade.pojo.pojo.policy.PolicyInfoPojo;
import com.galleto.user.facade.pojo.request.QueryInsurancePolicysRequest;
import com.galleto.user.facade.pojo.response.QueryInsurancePolicysResponse;

import java.util.ArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stand-in for the insurance policy facade of the platform's user service, handed out by
 * TinyServiceProxy (tiny-services.properties): answers an empty policy list, as the policies are
 * the remote database's.
 */
public class PolicyInfoFacadeStandIn implements PolicyInfoFacade {

    private static final Logger log = LoggerFactory.getLogger(PolicyInfoFacadeStandIn.class);

    @Override
    public GalletoResponse<QueryInsurancePolicysResponse> queryInsurancePolicys(GalletoRequest request, Object param, QueryInsurancePolicysRequest queryInsurancePolicysRequest) {
        log.info("[PolicyInfoFacade stand-in] queryInsurancePolicys request {} param {}", GsonUtil.objectToJsonString(request), GsonUtil.objectToJsonString(queryInsurancePolicysRequest));
        QueryInsurancePolicysResponse res = new QueryInsurancePolicysResponse();
        res.setPojos(new ArrayList<PolicyInfoPojo>());
        return ResultUtils.getSuccessResponse(res);
    }
}
