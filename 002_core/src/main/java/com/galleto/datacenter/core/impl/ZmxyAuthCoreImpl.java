/*
 * Adapts the data center's zmxy authorization operations to ZmCreditClient. Every method builds an
 * empty ZmCreditThreeParamBean, gets a client from ZmCreditClientFactory, makes one client call,
 * and either returns the raw value or maps the SDK response into facade types. No state is kept
 * between calls. userCertificationInit and userCertificationResult throw GalletoCheckException
 * with ZMXY_USERAUTH_ERROR when the SDK returns null, while queryUserIsAuth maps null to
 * AUTH_UNKNOW.
 */
package com.galleto.datacenter.core.impl;

import com.antgroup.zmxy.openplatform.api.response.ZhimaAuthInfoAuthqueryResponse;
import com.antgroup.zmxy.openplatform.api.response.ZhimaCustomerCertificationInitializeResponse;
import com.antgroup.zmxy.openplatform.api.response.ZhimaCustomerCertificationQueryResponse;
import com.galleto.datacenter.common.EnumDataCenterErrCode;
import com.galleto.datacenter.core.ZmxyAuthCore;
import com.galleto.datacenter.dal.integration.integration.ref.zmxy.ZmCreditClient;
import com.galleto.datacenter.dal.integration.integration.ref.zmxy.ZmCreditClientFactory;
import com.galleto.datacenter.dal.integration.integration.ref.zmxy.ZmCreditThreeParamBean;
import com.galleto.datacenter.facade.enums.EnumIcdmCertType;
import com.galleto.datacenter.facade.enums.EnumZmAuthype;
import com.galleto.datacenter.facade.response.ZmxyAuthQueryResponse;
import com.galleto.datacenter.facade.response.ZmxyUserCertificationResultResponse;
import com.galleto.lang.common.util.StringUtil;
import com.galleto.lang.exception.impl.GalletoCheckException;

import org.springframework.stereotype.Component;

@Component
public class ZmxyAuthCoreImpl implements ZmxyAuthCore {

	
	@Override
	public String userCertification(String bizNo, String returnUrl) {
		ZmCreditThreeParamBean bizBean = new ZmCreditThreeParamBean();
		ZmCreditClient zmxyClient = ZmCreditClientFactory.getZmxyClient(bizBean);
		String result = zmxyClient.userCertification(bizNo,returnUrl);
		return result;
	}

	@Override
	public String userCertificationInit(String userName, String idNo) {
		ZmCreditThreeParamBean bizBean = new ZmCreditThreeParamBean();
		ZmCreditClient zmxyClient = ZmCreditClientFactory.getZmxyClient(bizBean);
		ZhimaCustomerCertificationInitializeResponse response = zmxyClient.userCertificationInit(userName, idNo);
		// A null response throws with the data center's own message and code.
		if(response==null){
			throw new GalletoCheckException(EnumDataCenterErrCode.ZMXY_USERAUTH_ERROR.getMsg(),
					EnumDataCenterErrCode.ZMXY_USERAUTH_ERROR.getCode(), this.getClass());
		}else{
			String errorCode = response.getErrorCode();
			// A non-blank SDK error code throws with the SDK's error message but the data center's
			// ZMXY_USERAUTH_ERROR code, so callers see one code for both failure cases.
			if(StringUtil.isNotBlank(errorCode)){
				throw new GalletoCheckException(response.getErrorMessage(),
						EnumDataCenterErrCode.ZMXY_USERAUTH_ERROR.getCode(), this.getClass());
			}
		}
		// Reached only when the response is non-null and has a blank error code.
		return response.getBizNo();
	}
	
	@Override
	public String getUserAuthH5Url(String userName, String idNo,
			EnumIcdmCertType certType, String callBackPamrs) {
		ZmCreditThreeParamBean bizBean = new ZmCreditThreeParamBean();
		ZmCreditClient zmxyClient = ZmCreditClientFactory.getZmxyClient(bizBean);
		// Passes all four arguments through and returns the URL as given, without checks.
		String userAuthH5Url = zmxyClient.getUserAuthH5Url(userName, idNo, certType, callBackPamrs);
		return userAuthH5Url;
	}

	@Override
	public ZmxyAuthQueryResponse queryUserIsAuth(String username, String idNo) {
		ZmCreditThreeParamBean bizBean = new ZmCreditThreeParamBean();
		ZmCreditClient zmxyClient = ZmCreditClientFactory.getZmxyClient(bizBean);
		ZhimaAuthInfoAuthqueryResponse zhimaAuthInfoAuthqueryResponse = zmxyClient.queryZmxyAuthInfoAuth(username, idNo);
		ZmxyAuthQueryResponse response = new ZmxyAuthQueryResponse();
		if(zhimaAuthInfoAuthqueryResponse==null){
			response.setResult(EnumZmAuthype.AUTH_UNKNOW);
		}else{
			String openId = zhimaAuthInfoAuthqueryResponse.getOpenId();
			if(StringUtil.isNotBlank(openId)){
				response.setResult(EnumZmAuthype.AUTH_DONE);
				response.setOpendId(openId);
			}else{
				response.setResult(EnumZmAuthype.NOT_AUTH);
			}
		}
		return response;
	}

	@Override
	public ZmxyUserCertificationResultResponse userCertificationResult(String bizNo) {
		ZmCreditThreeParamBean bizBean = new ZmCreditThreeParamBean();
		ZmCreditClient zmxyClient = ZmCreditClientFactory.getZmxyClient(bizBean);
		ZhimaCustomerCertificationQueryResponse response = zmxyClient.userCertificationResult(bizNo);
		if(response==null){
			throw new GalletoCheckException(EnumDataCenterErrCode.ZMXY_USERAUTH_ERROR.getMsg(),
					EnumDataCenterErrCode.ZMXY_USERAUTH_ERROR.getCode(), this.getClass());
		}else{
			ZmxyUserCertificationResultResponse result = new ZmxyUserCertificationResultResponse();
			result.setChannelStatuses(response.getChannelStatuses());
			result.setMsg(response.getErrorMessage());
			// The identity info from the SDK is stored in the opendId field.
			result.setOpendId(response.getIdentityInfo());
			// Copied as given, so a null passed value from the SDK stays null.
			result.setPassed(response.getPassed());
			return result;
		}
	}


}
