package com.wandaph.dsp.facade.useaddressbook;

import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.base.GalletoResponse;
import com.wandaph.dsp.facade.pojo.request.UserAddressBookRequest;
import com.wandaph.dsp.facade.pojo.request.callRecord.CallRecordInfoRequest;
import com.wandaph.dsp.facade.pojo.response.QueryUserDataResponse;
import com.wandaph.dsp.facade.pojo.response.UserAddressBookResponse;
import com.wandaph.dsp.facade.pojo.response.callRecord.CallRecordInfoResponse;
import com.wandaph.dsp.facade.pojo.response.userclimb.UserClimbSumResponse;

/**
 * Stand-in for the address book facade of the platform's data service (dsp); called members only.
 * UserAddressBookFacadeStandIn (in this package) answers in its place.
 */
public interface UserAddressBookFacade {

    GalletoResponse<UserAddressBookResponse> getUserMailContactsInfo(GalletoRequest request, UserAddressBookRequest userAddressBookRequest);

    GalletoResponse<UserClimbSumResponse> queryUserClimbSum(GalletoRequest request, String userId);

    GalletoResponse<CallRecordInfoResponse> queryCallRecordInfo(GalletoRequest request, CallRecordInfoRequest callRecordInfoRequest);

    GalletoResponse<QueryUserDataResponse> queryUserData(GalletoRequest request, String userId);
}
