/*
 * Calls the data-platform address-book facade through a service proxy in two ways: a contact
 * lookup filtered by a list of phone numbers, and a top-level lookup by user id. Each method
 * builds a GalletoRequest for the data-center query scene, logs the request and response, and
 * hands call exceptions to the inherited executeException. returnObject then unwraps whatever
 * response is left, giving the payload only when the response exists and reports success.
 */
package com.galleto.datacenter.dal.integration.integration.ref;

import com.galleto.datacenter.common.util.TinyServiceProxyUtil;
import com.galleto.datacenter.dal.integration.GalletoDataCenterBaseIntegration;
import com.galleto.datacenter.dal.integration.integration.service.DspAddressBookIntegration;
import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.base.GalletoResponse;
import com.galleto.lang.common.base.enums.EnumModuleCode;
import com.galleto.lang.common.base.enums.EnumServiceScence;
import com.galleto.lang.common.util.GsonUtil;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;
import com.wandaph.dsp.facade.pojo.request.UserAddressBookRequest;
import com.wandaph.dsp.facade.pojo.response.QueryUserDataResponse;
import com.wandaph.dsp.facade.pojo.response.UserAddressBookResponse;
import com.wandaph.dsp.facade.useaddressbook.UserAddressBookFacade;

import java.util.List;

import org.springframework.stereotype.Component;

/**
 * 数据中台(dsp)通讯录: 通讯异常按 executeException 抛出, 未成功的响应记日志并返回空
 */
@Component("dspAddressBookIntegration")
public class DspAddressBookIntegrationImpl extends GalletoDataCenterBaseIntegration implements DspAddressBookIntegration {

    private static final Log log = TenantLog.get(DspAddressBookIntegrationImpl.class);

    /**
     * 删选查询通讯录
     */
    @Override
    public UserAddressBookResponse queryUserAddress(String userId, List<String> codes) {
        UserAddressBookFacade serviceBean = TinyServiceProxyUtil.getServiceBean(UserAddressBookFacade.class);
        GalletoRequest galletoRequest = getGalletoRequest(EnumModuleCode.DATACENTER, EnumServiceScence.QUERY);
        UserAddressBookRequest request = new UserAddressBookRequest();
        request.setUserId(userId);
        // The contact phone numbers to filter on, passed as given.
        request.setContactTelphones(codes);
        // Starts null so that, if the call throws and executeException returns without rethrowing,
        // returnObject sees null and returns null.
        GalletoResponse<UserAddressBookResponse> response = null;
        try {
            log.info(REQUEST_LOG, "UserAddressBookFacade.getUserMailContactsInfo", GsonUtil.objectToJsonString(request));
            response = serviceBean.getUserMailContactsInfo(galletoRequest, request);
            log.info(RESPONSE_LOG, "UserAddressBookFacade.getUserMailContactsInfo", GsonUtil.objectToJsonString(response));
        } catch (Exception e) {
            super.executeException(e, DspAddressBookIntegrationImpl.class);
        }
        return returnObject(response);
    }

    /**
     * 查询顶层通讯录
     */
    @Override
    public QueryUserDataResponse queryUserData(String userId) {
        UserAddressBookFacade serviceBean = TinyServiceProxyUtil.getServiceBean(UserAddressBookFacade.class);
        GalletoRequest galletoRequest = getGalletoRequest(EnumModuleCode.DATACENTER, EnumServiceScence.QUERY);
        GalletoResponse<QueryUserDataResponse> response = null;
        try {
            // Logs the raw userId, where queryUserAddress serialises its request object.
            log.info(REQUEST_LOG, "UserAddressBookFacade.queryUserData", userId);
            response = serviceBean.queryUserData(galletoRequest, userId);
            log.info(RESPONSE_LOG, "UserAddressBookFacade.queryUserData", GsonUtil.objectToJsonString(response));
        } catch (Exception e) {
            super.executeException(e, DspAddressBookIntegrationImpl.class);
        }
        return returnObject(response);
    }

    private <T> T returnObject(GalletoResponse<T> response) {
        // isSuccess is inherited. A null or unsuccessful response logs a warning and yields null,
        // so callers of both query methods must null-check the result.
        if (response == null || !isSuccess(response)) {
            log.warn("[通讯录]数据中台响应失败{}", GsonUtil.objectToJsonString(response));
            return null;
        }
        return response.getReturnObject();
    }
}
