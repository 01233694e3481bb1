/*
 * Registers a credit callback for compensation: compenstate serializes the flow callback to JSON,
 * builds a copy of the current request tagged for the ICDM module with a fresh serial number, and
 * hands setupCallbackCore a SetupCallbackBean whose setupMethod calls
 * DataCenterCompensateFacade.reCallBackCredit. A static reference to the Spring-managed instance
 * lets objects created with new borrow its injected collaborators.
 */
package com.galleto.datacenter.core.impl;

import com.galleto.datacenter.common.util.SequenceUtil;
import com.galleto.datacenter.core.SetupCallbackCore;
import com.galleto.datacenter.core.bean.SetupCallbackBean;
import com.galleto.datacenter.facade.DataCenterCompensateFacade;
import com.galleto.flow.pojo.request.FlowConfirmCallback;
import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.base.GalletoResponse;
import com.galleto.lang.common.base.enums.EnumModuleCode;
import com.galleto.lang.common.base.enums.EnumServiceScence;
import com.galleto.lang.common.pojo.CompensateRequest;
import com.galleto.lang.common.pojo.CompensateResponse;
import com.galleto.lang.common.util.AppParmUtil;
import com.galleto.lang.common.util.BeanUtil;
import com.galleto.lang.common.util.GsonUtil;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;

import java.util.Date;

import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

@Component
@Lazy(false)
public class BizCallbackCompenstate implements InitializingBean {
	private static final Log log = TenantLog.get(BizCallbackCompenstate.class);
	@Autowired
	protected DataCenterCompensateFacade dataCenterCompensateFacade;
	@Autowired
	protected SetupCallbackCore setupCallbackCore;

	public BizCallbackCompenstate() {
		if (workFlowCompenstate != null) {
			this.dataCenterCompensateFacade = workFlowCompenstate.dataCenterCompensateFacade;
			this.setupCallbackCore = workFlowCompenstate.setupCallbackCore;
		}
	}

	@Override
	public void afterPropertiesSet() throws Exception {
		workFlowCompenstate = this;
	}

	public static BizCallbackCompenstate workFlowCompenstate;

	public void compenstate(final FlowConfirmCallback callBack) {
		final String paramStr = GsonUtil.objectToJsonString(callBack);

		try {
			String serviceId = DataCenterCompensateFacade.class.getName()+"."+"reCallBackCredit";
			GalletoRequest orginalRequest = AppParmUtil.getGalletoRequest();
			// A copy is edited so the caller's own request keeps its module, serial and time
			// values.
			final GalletoRequest baseRequest =new GalletoRequest();
			BeanUtil.copyProperties(orginalRequest,baseRequest);
			baseRequest.setAnswer(EnumModuleCode.ICDM);
			baseRequest.setAsk(EnumModuleCode.ICDM);

			// One serial number serves as the request serial, the idempotency serial, the
			// compensation request serial and the serial passed to build.
			final String seraialNO = SequenceUtil.getTyepdSerialNo();
			baseRequest.setIdemSerialNo(seraialNO);
			baseRequest.setServiceScence(EnumServiceScence.CAPITAL);
			baseRequest.setTransDateTime(new Date());
			baseRequest.setSerialNo(seraialNO);
			// setupMethod captures baseRequest, the serial and the JSON, so it does not depend on
			// the thread context of whoever invokes it.
			SetupCallbackBean bean = new SetupCallbackBean() {
				@Override
				public GalletoResponse<CompensateResponse> setupMethod() {
					CompensateRequest request = new CompensateRequest();
					request.setSerialNo(seraialNO);
					request.setParam(paramStr);
					return BizCallbackCompenstate.this.dataCenterCompensateFacade.reCallBackCredit(baseRequest, request);
				}
			}.build(AppParmUtil.getTenantId(), seraialNO, serviceId,
					DataCenterCompensateFacade.class.getName(), "reCallBackCrdit");
			bean.setParam(paramStr);
			setupCallbackCore.setupCallback(bean);
		} catch (Exception e1) {
			// Any failure, including one inside setupCallback, is logged with the JSON and
			// swallowed, so the caller gets no signal that registration failed.
			log.error("业务回调补偿机" + paramStr, new Object[] { e1 });

		}
	}
}
