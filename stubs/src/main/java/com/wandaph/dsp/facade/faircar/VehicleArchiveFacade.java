package com.wandaph.dsp.facade.faircar;

import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.base.GalletoResponse;
import com.wandapu.dsp.facade.pojo.response.VehicleArchiveRes;
import com.wandapu.dsp.facade.pojo.response.VehicleBelongRes;

/**
 * Stand-in for the vehicle archive facade of the platform's data service (dsp); called members
 * only. VehicleArchiveFacadeStandIn (in this package) answers in its place.
 */
public interface VehicleArchiveFacade {

    GalletoResponse<VehicleArchiveRes> queryVehicleArchiveVars(GalletoRequest request, String userId);

    GalletoResponse<VehicleBelongRes> queryVehicleBelongVars(GalletoRequest request, String userId);
}
