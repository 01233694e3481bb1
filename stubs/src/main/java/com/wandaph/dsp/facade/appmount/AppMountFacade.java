package com.wandaph.dsp.facade.appmount;

import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.base.GalletoResponse;
import com.wandaph.dsp.facade.pojo.request.AppInfoRequest;
import com.wandaph.dsp.facade.pojo.response.AppInfoResponse;

/**
 * Stand-in for the installed-apps (app mount) facade of the platform's data service (dsp); called
 * members only. AppMountFacadeStandIn (in this package) answers in its place.
 */
public interface AppMountFacade {

    GalletoResponse<AppInfoResponse> queryAppMountInfo(GalletoRequest request, AppInfoRequest appInfoRequest);
}
