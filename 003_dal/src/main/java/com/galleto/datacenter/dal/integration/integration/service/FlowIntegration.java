/*
 * Declares calls to the flow service that take flow callback requests, create a workflow from five
 * string parameters, and report an exception tagged with a credit event type.
 */
package com.galleto.datacenter.dal.integration.integration.service;

import com.galleto.datacenter.facade.enums.EnumCreditEventType;
import com.galleto.flow.pojo.request.FlowBizApplyCallbackRequest;
import com.galleto.flow.pojo.request.FlowConfirmCallback;

public interface FlowIntegration {

	void trunManual(FlowBizApplyCallbackRequest request);

	void finalDesionCallBack(FlowConfirmCallback callback);

	String creatWorkFlow(String param1, String param2, String param3, String param4, String param5);

	void exceptionCallback(EnumCreditEventType eventType, String param);

}
