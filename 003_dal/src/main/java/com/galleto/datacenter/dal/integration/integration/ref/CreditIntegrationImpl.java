/*
 * Forwards decision results to two remote facades looked up through TinyServiceProxyUtil, each
 * call carrying a request header built by the base class. callBack sends the request to LoanFacade
 * under module ICDM and throws GalletoBizException when RespUtil does not judge the response type
 * successful. confirmCallback sends the request to MarketingFacade under module DATACENTER.
 * Exceptions raised by either remote call are passed to the base class's executeException.
 */
package com.galleto.datacenter.dal.integration.integration.ref;

import com.galleto.credit.facade.LoanFacade;
import com.galleto.credit.facade.marketing.MarketingFacade;
import com.galleto.credit.facade.request.DataCenterCallBackReq;
import com.galleto.credit.facade.request.marketing.CreditConfirmCallbackRequest;
import com.galleto.datacenter.common.util.RespUtil;
import com.galleto.datacenter.common.util.TinyServiceProxyUtil;
import com.galleto.datacenter.dal.integration.GalletoDataCenterBaseIntegration;
import com.galleto.datacenter.dal.integration.integration.service.CreditIntegration;
import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.base.GalletoResponse;
import com.galleto.lang.common.base.enums.EnumModuleCode;
import com.galleto.lang.common.base.enums.EnumServiceScence;
import com.galleto.lang.common.util.GsonUtil;
import com.galleto.lang.exception.impl.GalletoBizException;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;

import org.springframework.stereotype.Component;

/**
 * Registered under the bean name creditIntegration.
 */
@Component("creditIntegration")
public class CreditIntegrationImpl extends GalletoDataCenterBaseIntegration implements
		CreditIntegration {

	/**
	 * logger
	 */
	private static final Log log = TenantLog.get(CreditIntegrationImpl.class);

	@Override
	public void callBack(DataCenterCallBackReq request) {
		log.debug("[决策回调]入参：{}", GsonUtil.objectToJsonString(request));
		// The facade proxy is looked up again on every call, not kept in a field.
		LoanFacade serviceBean = (LoanFacade) TinyServiceProxyUtil.getServiceBean(LoanFacade.class);
        // Tagged with module ICDM, whereas confirmCallback uses DATACENTER; both use the QUERY
        // scene.
        GalletoRequest galletoRequest = super.getGalletoRequest(EnumModuleCode.ICDM, EnumServiceScence.QUERY);
        GalletoResponse<Void> response = null;
        try {
        	response = serviceBean.policyDecisionLoanCallBack(galletoRequest, request);
        }catch (Exception e) {
        	// Error handling for the remote call is left to the base class.
        	super.executeException(e, CreditIntegrationImpl.class);
		}
        // A response whose type is not successful becomes a GalletoBizException carrying the
        // response's own message and code.
        if(!RespUtil.respSucc(response.getResponseType())){
			throw new GalletoBizException(response.getRespMsg() , response.getRespCode(),getClass());
		}
	}

	@Override
	public void confirmCallback(CreditConfirmCallbackRequest request) {
		MarketingFacade serviceBean = (MarketingFacade) TinyServiceProxyUtil.getServiceBean(MarketingFacade.class);
        GalletoRequest galletoRequest = super.getGalletoRequest(EnumModuleCode.DATACENTER, EnumServiceScence.QUERY);
        GalletoResponse<Boolean> response = null;
        try {
        	// Request and response are logged inside the try, so the response is not logged when
        	// the call throws.
        	log.debug("[决策回调]信贷入参：{}", GsonUtil.objectToJsonString(request));
        	response = serviceBean.confirmCallback(galletoRequest, request);
        	log.debug("[决策回调]信贷出参：{}", GsonUtil.objectToJsonString(response));
        }catch (Exception e) {
        	super.executeException(e, CreditIntegrationImpl.class);
		}
        if(!RespUtil.respSucc(response.getResponseType())){
        	// a failed response is only logged here, not thrown
        	log.warn("[决策回调]电销调信贷报错，变量中心忽略其异常消息：{}，messageCode:{}",response.getRespMsg() , response.getRespCode());
		}
	}

}
