package com.wandaph.dsp.facade.mobile;

import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.base.GalletoResponse;
import com.wandaph.dsp.facade.pojo.response.mobilebelong.MobileBelongInfo;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for the mobile number belonging facade of the platform's data service (dsp); called
 * members only. MobileBelongFacadeStandIn (in this package) answers in its place.
 */
public interface MobileBelongFacade {

    GalletoResponse<String> mobileBelong(GalletoRequest request, String mobile);

    GalletoResponse<String> mobileBelongCity(GalletoRequest request, String mobile);

    GalletoResponse<String> telphoneBelong(GalletoRequest request, String telphone);

    GalletoResponse<Map<String, MobileBelongInfo>> mobileBelongInfo(GalletoRequest request, List<String> mobiles);
}
