package com.wandaph.dsp.facade.mobile;

import com.galleto.lang.aop.utils.ResultUtils;
import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.base.GalletoResponse;
import com.galleto.lang.common.util.GsonUtil;
import com.wandaph.dsp.facade.pojo.response.mobilebelong.MobileBelongInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stand-in for the mobile number belonging facade of the platform's data service (dsp), handed out
 * by TinyServiceProxy (tiny-services.properties): answers no record, as the number segment tables
 * are the remote database's: a success without a return object for a single number, an empty map
 * for a batch.
 */
public class MobileBelongFacadeStandIn implements MobileBelongFacade {

    private static final Logger log = LoggerFactory.getLogger(MobileBelongFacadeStandIn.class);

    @Override
    public GalletoResponse<String> mobileBelong(GalletoRequest request, String mobile) {
        log.info("[MobileBelongFacade stand-in] mobileBelong request {} param {}", GsonUtil.objectToJsonString(request), GsonUtil.objectToJsonString(mobile));
        return ResultUtils.getSuccessResponse(null);
    }

    @Override
    public GalletoResponse<String> mobileBelongCity(GalletoRequest request, String mobile) {
        log.info("[MobileBelongFacade stand-in] mobileBelongCity request {} param {}", GsonUtil.objectToJsonString(request), GsonUtil.objectToJsonString(mobile));
        return ResultUtils.getSuccessResponse(null);
    }

    @Override
    public GalletoResponse<String> telphoneBelong(GalletoRequest request, String telphone) {
        log.info("[MobileBelongFacade stand-in] telphoneBelong request {} param {}", GsonUtil.objectToJsonString(request), GsonUtil.objectToJsonString(telphone));
        return ResultUtils.getSuccessResponse(null);
    }

    @Override
    public GalletoResponse<Map<String, MobileBelongInfo>> mobileBelongInfo(GalletoRequest request, List<String> mobiles) {
        log.info("[MobileBelongFacade stand-in] mobileBelongInfo request {} param {}", GsonUtil.objectToJsonString(request), GsonUtil.objectToJsonString(mobiles));
        return ResultUtils.getSuccessResponse(new HashMap<String, MobileBelongInfo>());
    }
}
