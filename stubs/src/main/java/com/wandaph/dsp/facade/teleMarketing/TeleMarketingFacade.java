package com.wandaph.dsp.facade.teleMarketing;

import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.base.GalletoResponse;
import com.wandaph.dsp.facade.pojo.response.teleMarketing.TeleMarketingWhiteListResponse;

/**
 * Stand-in for the tele-marketing white list facade of the platform's data service (dsp); called
 * members only. TeleMarketingFacadeStandIn (in this package) answers in its place.
 */
public interface TeleMarketingFacade {

    GalletoResponse<TeleMarketingWhiteListResponse> isWhiteList(GalletoRequest request, String telephone);
}
