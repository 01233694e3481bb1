package com.wandaph.dsp.facade.pboc;

import com.galleto.lang.aop.utils.ResultUtils;
import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.base.GalletoResponse;
import com.galleto.lang.common.util.GsonUtil;
import com.wandaph.dsp.facade.pojo.response.pboc.Sum;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stand-in for the credit report (PBOC) facade of the platform's data service (dsp), handed out by
 * TinyServiceProxy (tiny-services.properties): answers no record (a success without a return
 * object), as the answer is the remote database's.
 */
public class PbocFacadeStandIn implements PbocFacade {

    private static final Logger log = LoggerFactory.getLogger(PbocFacadeStandIn.class);

    @Override
    public GalletoResponse<Sum> queryReportSum(GalletoRequest request, String userId) {
        log.info("[PbocFacade stand-in] queryReportSum request {} param {}", GsonUtil.objectToJsonString(request), GsonUtil.objectToJsonString(userId));
        return ResultUtils.getSuccessResponse(null);
    }
}
