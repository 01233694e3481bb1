package com.wandaph.dsp.facade.useaddressbook;

import com.galleto.lang.aop.utils.ResultUtils;
import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.base.GalletoResponse;
import com.galleto.lang.common.util.GsonUtil;
import com.wandaph.dsp.facade.pojo.request.UserAddressBookRequest;
import com.wandaph.dsp.facade.pojo.request.callRecord.CallRecordInfoRequest;
import com.wandaph.dsp.facade.pojo.response.QueryUserDataResponse;
import com.wandaph.dsp.facade.pojo.response.UserAddressBookResponse;
import com.wandaph.dsp.facade.pojo.response.callRecord.CallRecordInfoResponse;
import com.wandaph.dsp.facade.pojo.response.userclimb.UserClimbSumResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stand-in for the address book facade of the platform's data service (dsp), handed out by
 * TinyServiceProxy (tiny-services.properties): answers no record (a success without a return
 * object), as the answer is the remote database's.
 */
public class UserAddressBookFacadeStandIn implements UserAddressBookFacade {

    private static final Logger log = LoggerFactory.getLogger(UserAddressBookFacadeStandIn.class);

    @Override
    public GalletoResponse<UserAddressBookResponse> getUserMailContactsInfo(GalletoRequest request, UserAddressBookRequest userAddressBookRequest) {
        log.info("[UserAddressBookFacade stand-in] getUserMailContactsInfo request {} param {}", GsonUtil.objectToJsonString(request), GsonUtil.objectToJsonString(userAddressBookRequest));
        return ResultUtils.getSuccessResponse(null);
    }

    @Override
    public GalletoResponse<UserClimbSumResponse> queryUserClimbSum(GalletoRequest request, String userId) {
        log.info("[UserAddressBookFacade stand-in] queryUserClimbSum request {} param {}", GsonUtil.objectToJsonString(request), GsonUtil.objectToJsonString(userId));
        return ResultUtils.getSuccessResponse(null);
    }

    @Override
    public GalletoResponse<CallRecordInfoResponse> queryCallRecordInfo(GalletoRequest request, CallRecordInfoRequest callRecordInfoRequest) {
        log.info("[UserAddressBookFacade stand-in] queryCallRecordInfo request {} param {}", GsonUtil.objectToJsonString(request), GsonUtil.objectToJsonString(callRecordInfoRequest));
        return ResultUtils.getSuccessResponse(null);
    }

    @Override
    public GalletoResponse<QueryUserDataResponse> queryUserData(GalletoRequest request, String userId) {
        log.info("[UserAddressBookFacade stand-in] queryUserData request {} param {}", GsonUtil.objectToJsonString(request), GsonUtil.objectToJsonString(userId));
        return ResultUtils.getSuccessResponse(null);
    }
}
