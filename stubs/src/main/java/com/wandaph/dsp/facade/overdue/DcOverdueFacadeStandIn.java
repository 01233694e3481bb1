package com.wandaph.dsp.facade.overdue;

import com.galleto.lang.aop.utils.ResultUtils;
import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.base.GalletoResponse;
import com.galleto.lang.common.util.GsonUtil;
import com.wandaph.dsp.facade.pojo.OverduePojo;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stand-in for the overdue facade of the platform's data service (dsp), handed out by
 * TinyServiceProxy (tiny-services.properties): answers no record (a success without a return
 * object), as the answer is the remote database's.
 */
public class DcOverdueFacadeStandIn implements DcOverdueFacade {

    private static final Logger log = LoggerFactory.getLogger(DcOverdueFacadeStandIn.class);

    @Override
    public GalletoResponse<OverduePojo> selectOverdueInfoByUserId(GalletoRequest request, OverduePojo overduePojo) {
        log.info("[DcOverdueFacade stand-in] selectOverdueInfoByUserId request {} param {}", GsonUtil.objectToJsonString(request), GsonUtil.objectToJsonString(overduePojo));
        return ResultUtils.getSuccessResponse(null);
    }
}
