/*
 * Schedules a retried resubmission of a work flow through
 * DataCenterCompensateFacade.reSubmitWorkFlow. compenstate turns the ReWorkFlowBean into JSON and
 * clones the current GalletoRequest. On the clone it sets ICDM as both ask and answer module, one
 * fresh serial number for both the idempotency and request serial, and the CAPITAL scene. It wraps
 * the facade call in an anonymous SetupCallbackBean and hands it to
 * SetupCallbackCore.setupCallback. afterPropertiesSet stores the Spring-managed instance in a
 * static field, so objects later built with new copy its dependencies. Any instance built with new
 * before that has null dependencies.
 */
package com.galleto.datacenter.core.impl;

import com.galleto.datacenter.common.util.SequenceUtil;
import com.galleto.datacenter.core.SetupCallbackCore;
import com.galleto.datacenter.core.bean.ReWorkFlowBean;
import com.galleto.datacenter.core.bean.SetupCallbackBean;
import com.galleto.datacenter.facade.DataCenterCompensateFacade;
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
public class WorkFlowCompenstate implements InitializingBean {
	private static final Log log = TenantLog.get(WorkFlowCompenstate.class);
	
	@Autowired
	protected DataCenterCompensateFacade dataCenterCompensateFacade;
	
	@Autowired
	protected SetupCallbackCore setupCallbackCore;
	
	/**
	 * Public and static. Set once by afterPropertiesSet and read by the constructor.
	 */
	public static WorkFlowCompenstate workFlowCompenstate;
	
	public WorkFlowCompenstate() {
		// instances created outside Spring take their dependencies from the managed bean
		if (workFlowCompenstate != null) {
			dataCenterCompensateFacade = workFlowCompenstate.dataCenterCompensateFacade;
			setupCallbackCore = workFlowCompenstate.setupCallbackCore;
		}
	}
	
	public void compenstate(final ReWorkFlowBean callBack) {
		// Computed before the try block so the catch can still log the parameters.
		final String paramStr = GsonUtil.objectToJsonString(callBack);
		try {
			// For example,
			// "com.galleto.datacenter.facade.DataCenterCompensateFacade.reSubmitWorkFlow".
			final String serviceId = new StringBuilder().append(DataCenterCompensateFacade.class.getName()).append(".").append("reSubmitWorkFlow").toString();
			GalletoRequest orginalRequest = AppParmUtil.getGalletoRequest();
			final GalletoRequest baseRequest = new GalletoRequest();
			// The setters below act on the new object, so the request returned by AppParmUtil
			// keeps its own ask, answer and serial values.
			BeanUtil.copyProperties(orginalRequest, baseRequest);
			baseRequest.setAnswer(EnumModuleCode.ICDM);
			baseRequest.setAsk(EnumModuleCode.ICDM);
			// This one number is used as the idempotency serial, the request serial, the
			// CompensateRequest serial and the bean's serial, so the task, each resubmission and
			// any exception record share it.
			String seraialNO = SequenceUtil.getTyepdSerialNo();
			baseRequest.setIdemSerialNo(seraialNO);
			baseRequest.setServiceScence(EnumServiceScence.CAPITAL);
			baseRequest.setTransDateTime(new Date());
			baseRequest.setSerialNo(seraialNO);
			// The anonymous bean captures baseRequest, seraialNO and paramStr, which are fixed
			// here. Each retry therefore resends the same request with the same idempotency
			// serial.
			SetupCallbackBean bean = new SetupCallbackBean() {
				@Override
				public GalletoResponse<CompensateResponse> setupMethod() {
					CompensateRequest request =new CompensateRequest();
					request.setSerialNo(seraialNO);
					request.setParam(paramStr);
					return dataCenterCompensateFacade.reSubmitWorkFlow(baseRequest,request);
				}
			}.build(AppParmUtil.getTenantId(),
					seraialNO, serviceId, DataCenterCompensateFacade.class.getName(),
					"reSubmitWorkFlow");
			// Stored on the bean so that exception records written by SetupCallbackCore carry the
			// JSON of the work flow.
			bean.setParam(paramStr);
			setupCallbackCore.setupCallback(bean);
		}catch (Exception e1) {
			// Registration failures are only logged, so the caller of compenstate never sees them.
			log.error("\u5de5\u5355\u53d1\u8d77\u8865\u507f\u673a" + paramStr, new Object[] { e1 });
		}
	}
	
	@Override
	public void afterPropertiesSet() throws Exception {
		// Runs after injection, so the static reference points to an instance whose dependencies
		// are set.
		workFlowCompenstate = this;
	}

}
