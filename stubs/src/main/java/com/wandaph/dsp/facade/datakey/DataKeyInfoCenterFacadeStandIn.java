package com.wandaph.dsp.facade.datakey;

import com.galleto.lang.aop.utils.ResultUtils;
import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.base.GalletoResponse;
import com.galleto.lang.common.util.GsonUtil;
import com.wandaph.dsp.facade.pojo.request.datakey.AccumulationFundReq;
import com.wandaph.dsp.facade.pojo.request.datakey.DataKeyReq;
import com.wandaph.dsp.facade.pojo.request.datakey.SocialSecurityReq;
import com.wandaph.dsp.facade.pojo.response.datakey.AccumulationFundResponse;
import com.wandaph.dsp.facade.pojo.response.datakey.DevUserResponse;
import com.wandaph.dsp.facade.pojo.response.datakey.SocialSecurityResponse;
import com.wandaph.dsp.facade.pojo.response.datakey.UserIdentifiResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stand-in for the data key (51) facade of the platform's data service (dsp), handed out by
 * TinyServiceProxy (tiny-services.properties): answers no record (a success without a return
 * object), as the answer is the remote database's.
 */
public class DataKeyInfoCenterFacadeStandIn implements DataKeyInfoCenterFacade {

    private static final Logger log = LoggerFactory.getLogger(DataKeyInfoCenterFacadeStandIn.class);

    @Override
    public GalletoResponse<AccumulationFundResponse> queryAccumulationFundInfo(GalletoRequest request, AccumulationFundReq accumulationFundReq) {
        log.info("[DataKeyInfoCenterFacade stand-in] queryAccumulationFundInfo request {} param {}", GsonUtil.objectToJsonString(request), GsonUtil.objectToJsonString(accumulationFundReq));
        return ResultUtils.getSuccessResponse(null);
    }

    @Override
    public GalletoResponse<SocialSecurityResponse> querySocialSecurityInfo(GalletoRequest request, SocialSecurityReq socialSecurityReq) {
        log.info("[DataKeyInfoCenterFacade stand-in] querySocialSecurityInfo request {} param {}", GsonUtil.objectToJsonString(request), GsonUtil.objectToJsonString(socialSecurityReq));
        return ResultUtils.getSuccessResponse(null);
    }

    @Override
    public GalletoResponse<DevUserResponse> queryDevUserInfo(GalletoRequest request, DataKeyReq dataKeyReq) {
        log.info("[DataKeyInfoCenterFacade stand-in] queryDevUserInfo request {} param {}", GsonUtil.objectToJsonString(request), GsonUtil.objectToJsonString(dataKeyReq));
        return ResultUtils.getSuccessResponse(null);
    }

    @Override
    public GalletoResponse<UserIdentifiResponse> queryUserIdentifiInfo(GalletoRequest request, DataKeyReq dataKeyReq) {
        log.info("[DataKeyInfoCenterFacade stand-in] queryUserIdentifiInfo request {} param {}", GsonUtil.objectToJsonString(request), GsonUtil.objectToJsonString(dataKeyReq));
        return ResultUtils.getSuccessResponse(null);
    }
}
