/*
 * Exposes the Zmxy authorization and certification calls as the Spring bean zmxyAuthFacede. Each
 * method unpacks request fields, calls ZmxyAuthCore and wraps the result in a success response.
 * userCertificationInit puts the bizNo returned by the core into its response, while
 * userCertification and userCertificationResult read a bizNo from their requests and pass it to
 * the core. None of the methods reads the GalletoRequest argument.
 */
package com.galleto.datacenter.facade.impl;

import com.galleto.datacenter.core.ZmxyAuthCore;
import com.galleto.datacenter.facade.ZmxyAuthFacede;
import com.galleto.datacenter.facade.request.ZmxyAuthQueryRequest;
import com.galleto.datacenter.facade.request.ZmxyAuthRequest;
import com.galleto.datacenter.facade.request.ZmxyUserCertificationInitRequest;
import com.galleto.datacenter.facade.request.ZmxyUserCertificationRequest;
import com.galleto.datacenter.facade.request.ZmxyUserCertificationResultRequest;
import com.galleto.datacenter.facade.response.ZmxyAuthQueryResponse;
import com.galleto.datacenter.facade.response.ZmxyAuthResponse;
import com.galleto.datacenter.facade.response.ZmxyUserCertificationInitResponse;
import com.galleto.datacenter.facade.response.ZmxyUserCertificationResponse;
import com.galleto.datacenter.facade.response.ZmxyUserCertificationResultResponse;
import com.galleto.lang.aop.annotation.FacadeCommonHandler;
import com.galleto.lang.aop.utils.ResultUtils;
import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.base.GalletoResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component("zmxyAuthFacede")
public class ZmxyAuthFacedeImpl implements ZmxyAuthFacede {


    @Autowired
    private ZmxyAuthCore zmxyAuthCore;

    @Override
    @FacadeCommonHandler
    public GalletoResponse<ZmxyAuthQueryResponse> userAuthQuery(GalletoRequest galletoRequest, ZmxyAuthQueryRequest request) {
        // The core builds the full response object itself; this method only forwards the user name
        // and certificate number.
        ZmxyAuthQueryResponse response = zmxyAuthCore.queryUserIsAuth(request.getUserName(),request.getCertNo());
        return ResultUtils.getSuccessResponse(response);
    }

    @Override
    @FacadeCommonHandler
    public GalletoResponse<ZmxyUserCertificationResultResponse> userCertificationResult(GalletoRequest galletoRequest,ZmxyUserCertificationResultRequest request){
    	ZmxyUserCertificationResultResponse response = zmxyAuthCore.userCertificationResult(request.getBizNo());
        return ResultUtils.getSuccessResponse(response);
    }
    
    @Override
    @FacadeCommonHandler
	public GalletoResponse<ZmxyUserCertificationResponse> userCertification(GalletoRequest galletoRequest,ZmxyUserCertificationRequest request){
		// The core returns a bare URL string, which is wrapped in a new response object; a null
		// URL passes through as a null field.
		String  authUrl=zmxyAuthCore.userCertification(request.getBizNo(),request.getReturnUrl());
		ZmxyUserCertificationResponse response=new ZmxyUserCertificationResponse();
		response.setUrl(authUrl);
		return ResultUtils.getSuccessResponse(response);
	}
    
    @Override
    @FacadeCommonHandler
	public GalletoResponse<ZmxyUserCertificationInitResponse> userCertificationInit(GalletoRequest galletoRequest,ZmxyUserCertificationInitRequest request){
		// Wrapped the same way as in userCertification, but here the core returns the business
		// number that the response carries back.
		String  bizNo=zmxyAuthCore.userCertificationInit(request.getUserName(),request.getCertNo());
		ZmxyUserCertificationInitResponse response=new ZmxyUserCertificationInitResponse();
		response.setBizNo(bizNo);
		return ResultUtils.getSuccessResponse(response);
	}

	@Override
	@FacadeCommonHandler
	public GalletoResponse<ZmxyAuthResponse> getAuthH5Url(GalletoRequest galletoRequest, ZmxyAuthRequest request) {
		// Four request fields go to the core in this order: user name, certificate number, type,
		// callback parameters; swapping any two would change the arguments the core receives.
		String userAuthH5Url = zmxyAuthCore.getUserAuthH5Url(request.getUserName(),request.getCertNo(),request.getType(),request.getCallBackParms());
		ZmxyAuthResponse response = new ZmxyAuthResponse();
		response.setUrl(userAuthH5Url);
		return ResultUtils.getSuccessResponse(response);
	}
}
