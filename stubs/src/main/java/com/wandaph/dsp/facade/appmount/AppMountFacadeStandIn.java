package com.wandaph.dsp.facade.appmount;

import com.galleto.lang.aop.utils.ResultUtils;
import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.base.GalletoResponse;
import com.galleto.lang.common.util.GsonUtil;
import com.wandaph.dsp.facade.pojo.request.AppInfoRequest;
import com.wandaph.dsp.facade.pojo.response.AppInfoResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stand-in for the installed-apps (app mount) facade of the platform's data service (dsp), handed
 * out by TinyServiceProxy (tiny-services.properties): answers no record (a success without a
 * return object), as the answer is the remote database's.
 */
public class AppMountFacadeStandIn implements AppMountFacade {

    private static final Logger log = LoggerFactory.getLogger(AppMountFacadeStandIn.class);

    @Override
    public GalletoResponse<AppInfoResponse> queryAppMountInfo(GalletoRequest request, AppInfoRequest appInfoRequest) {
        log.info("[AppMountFacade stand-in] queryAppMountInfo request {} param {}", GsonUtil.objectToJsonString(request), GsonUtil.objectToJsonString(appInfoRequest));
        return ResultUtils.getSuccessResponse(null);
    }
}
