package com.wandaph.dsp.facade.datakey;

import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.base.GalletoResponse;
import com.wandaph.dsp.facade.pojo.request.datakey.AccumulationFundReq;
import com.wandaph.dsp.facade.pojo.request.datakey.DataKeyReq;
import com.wandaph.dsp.facade.pojo.request.datakey.SocialSecurityReq;
import com.wandaph.dsp.facade.pojo.response.datakey.AccumulationFundResponse;
import com.wandaph.dsp.facade.pojo.response.datakey.DevUserResponse;
import com.wandaph.dsp.facade.pojo.response.datakey.SocialSecurityResponse;
import com.wandaph.dsp.facade.pojo.response.datakey.UserIdentifiResponse;

/**
 * Stand-in for the data key (51) facade of the platform's data service (dsp); called members only.
 * DataKeyInfoCenterFacadeStandIn (in this package) answers in its place.
 */
public interface DataKeyInfoCenterFacade {

    GalletoResponse<AccumulationFundResponse> queryAccumulationFundInfo(GalletoRequest request, AccumulationFundReq accumulationFundReq);

    GalletoResponse<SocialSecurityResponse> querySocialSecurityInfo(GalletoRequest request, SocialSecurityReq socialSecurityReq);

    GalletoResponse<DevUserResponse> queryDevUserInfo(GalletoRequest request, DataKeyReq dataKeyReq);

    GalletoResponse<UserIdentifiResponse> queryUserIdentifiInfo(GalletoRequest request, DataKeyReq dataKeyReq);
}
