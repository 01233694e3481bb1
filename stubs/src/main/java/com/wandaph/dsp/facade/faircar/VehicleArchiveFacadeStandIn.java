package com.wandaph.dsp.facade.faircar;

import com.galleto.lang.aop.utils.ResultUtils;
import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.base.GalletoResponse;
import com.galleto.lang.common.util.GsonUtil;
import com.wandapu.dsp.facade.pojo.response.VehicleArchiveRes;
import com.wandapu.dsp.facade.pojo.response.VehicleBelongRes;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stand-in for the vehicle archive facade of the platform's data service (dsp), handed out by
 * TinyServiceProxy (tiny-services.properties): answers no record (a success without a return
 * object), as the answer is the remote database's.
 */
public class VehicleArchiveFacadeStandIn implements VehicleArchiveFacade {

    private static final Logger log = LoggerFactory.getLogger(VehicleArchiveFacadeStandIn.class);

    @Override
    public GalletoResponse<VehicleArchiveRes> queryVehicleArchiveVars(GalletoRequest request, String userId) {
        log.info("[VehicleArchiveFacade stand-in] queryVehicleArchiveVars request {} param {}", GsonUtil.objectToJsonString(request), GsonUtil.objectToJsonString(userId));
        return ResultUtils.getSuccessResponse(null);
    }

    @Override
    public GalletoResponse<VehicleBelongRes> queryVehicleBelongVars(GalletoRequest request, String userId) {
        log.info("[VehicleArchiveFacade stand-in] queryVehicleBelongVars request {} param {}", GsonUtil.objectToJsonString(request), GsonUtil.objectToJsonString(userId));
        return ResultUtils.getSuccessResponse(null);
    }
}
