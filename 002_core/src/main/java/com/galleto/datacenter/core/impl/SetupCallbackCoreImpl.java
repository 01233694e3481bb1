/*
 * Registers a retried background task with the dispatcher for a SetupCallbackBean and writes an
 * exception record when the task's result carries a response code or the task fails. setupCallback
 * builds a TaskRequest with the current request context, then takes delay, interval and run count
 * from the bean or falls back to the configured defaults. It attaches four local serializable
 * callbacks: a loop condition, the call that runs bean.setupMethod(), a result callback and an
 * error callback. Both callbacks end in addExceptionRecord, which maps the bean into an
 * ExceptionTradeInfoSaveRequest for DeployIntegration. Exceptions thrown while setupCallback
 * builds or submits the task are logged and not rethrown.
 */
package com.galleto.datacenter.core.impl;

import com.google.gson.Gson;
import com.galleto.datacenter.core.SetupCallbackCore;
import com.galleto.datacenter.core.bean.SetupCallbackBean;
import com.galleto.datacenter.dal.integration.integration.service.DeployIntegration;
import com.galleto.deploy.facade.enums.EnumExceptionStatus;
import com.galleto.deploy.facade.enums.EnumExceptionType;
import com.galleto.deploy.facade.request.ExceptionTradeInfoSaveRequest;
import com.galleto.dispatch.task.facade.TaskFacade;
import com.galleto.dispatch.task.facade.call.NormalCall;
import com.galleto.dispatch.task.facade.callback.TaskCallBack;
import com.galleto.dispatch.task.facade.condition.LoopCondition;
import com.galleto.dispatch.task.facade.pojo.request.TaskRequest;
import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.base.GalletoResponse;
import com.galleto.lang.common.base.enums.EnumChannel;
import com.galleto.lang.common.pojo.CompensateResponse;
import com.galleto.lang.common.util.AppParmUtil;
import com.galleto.lang.log.Log;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

@Component
@Lazy(false)
public class SetupCallbackCoreImpl implements SetupCallbackCore,Serializable {
	private static final long serialVersionUID = -3931551607353674281L;
	
	private static Log log = Log.get(SetupCallbackCoreImpl.class);

	/**
	 * Used as the task delay whenever the bean's delay is null. The injected property value
	 * replaces the field initializer.
	 */
	@Value("${credit.SetupCallbackCore.defalutDelayExecTime}")
	private int defalutDelayExecTime=10000;
	

	@Value("${credit.SetupCallbackCore.defalutApartExecTime}")
	private int defalutApartExecTime=10000;
	
	/**
	 * Used as the run count when the bean's execNum is null.
	 */
	@Value("${credit.SetupCallbackCore.defalutExecNum}")
	private int defalutExecNum=1;
	
	@Autowired
	private TaskFacade compensateTaskFacade;
	@Autowired 
	private DeployIntegration deployIntegration;
	

	
	@Override
	public void setupCallback(SetupCallbackBean bean) {
		try {
			final TaskRequest<GalletoRequest> taskRequest = new TaskRequest<GalletoRequest>();
			GalletoRequest request = AppParmUtil.getGalletoRequest();
			taskRequest.setRequest(request);
			taskRequest.setTargetObject(bean);
			taskRequest.setTargetMethod("setupMethod");
			// The serial number is passed as the task parameter, while NormalCallImpl calls
			// bean.setupMethod() with no arguments.
			taskRequest.setParameters(new Object[] {bean.getSerialNo()});
			// Each of the three settings is picked on its own. A bean with delay null and interval
			// 5000 gets defalutDelayExecTime and 5000.
			taskRequest.setDelayExecTime(bean.getDelayExecTime()==null?defalutDelayExecTime:bean.getDelayExecTime());
			taskRequest.setApartExecTime(bean.getApartExecTime()==null?defalutApartExecTime:bean.getApartExecTime());
			taskRequest.setExecNum(bean.getExecNum()==null?defalutExecNum:bean.getExecNum());
			taskRequest.setErrorLoop(true);
			// Returns false only for an GalletoResponse whose respCode is blank. A null result, a
			// result of any other type, or a response with a non-blank code such as "0001" all
			// return true. TaskFacade decides what each answer means.
			class LoopConditionImpl implements LoopCondition,Serializable{

				private static final long serialVersionUID = 8943074895764930602L;

				@Override
				public boolean condition(Object result) {
					log.info("\u8865\u507f\u67e5\u8bc1\u5faa\u73af\u4e2d", new Object[0]);
					if(result instanceof GalletoResponse){
						GalletoResponse galletoResponse = (GalletoResponse)result;
						if(!StringUtils.isBlank(galletoResponse.getRespCode())){
							log.info(galletoResponse.getRespCode(), new Object[0]);
							return true;
						}
						return false;
					}
					return true;
				}
				
			}
			taskRequest.setLoopCondition(new LoopConditionImpl());
			// Captures the bean, so every run calls the same bean's setupMethod and sees the
			// values it was built with.
			class NormalCallImpl implements NormalCall<GalletoResponse<CompensateResponse>>,Serializable{
				private static final long serialVersionUID = -46383921181551500L;

				@Override
				public GalletoResponse<CompensateResponse> call() {
					log.info("\u6b63\u5728\u6267\u884c\u8865\u507f\u67e5\u8bc1\u4efb\u52a1", new Object[0]);
					return bean.setupMethod();
				}
			}
			taskRequest.setNormalTask(new NormalCallImpl());
			class TaskCallBackImpl implements TaskCallBack,Serializable{

				private static final long serialVersionUID = 1384286911731462797L;

				@Override
				public Object callBack(Object result) {
					// Unchecked cast. A result that is not an GalletoResponse raises
					// ClassCastException, and a null result raises NullPointerException at
					// getRespCode. A record is written only when respCode is not blank.
					GalletoResponse<CompensateResponse> galletoResponse = (GalletoResponse<CompensateResponse>)result;
					log.info("\u6b63\u5728\u56de\u8c03\u7ed3\u679c\u4e2d ,RESP_CODE: " + galletoResponse.getRespCode(), new Object[0]);
					if(!StringUtils.isBlank(galletoResponse.getRespCode())){
						addExceptionRecord(bean, galletoResponse.getRespCode(), galletoResponse.getRespMsg());
					}
					// Returns null in every case, whether or not a record was written.
					return null;
				}
				
			}
			taskRequest.setTaskCallBack(new TaskCallBackImpl());
			
			// Ignores the result it is given and always records the fixed code and message, so
			// each failure reported through this callback adds one record.
			class ErrorTaskCallBackImpl implements TaskCallBack,Serializable{
				private static final long serialVersionUID = -989426946920767008L;

				@Override
				public Object callBack(Object result) {
					addExceptionRecord(bean, "999999", "\u8c03\u7528\u67e5\u8bc1\u63a5\u53e3\u5f02\u5e38");
					return null;
				}
			}
			taskRequest.setErrorTaskCallBack(new ErrorTaskCallBackImpl());
			// The task and all of its callbacks are handed over here. Nothing runs from this
			// method after this call returns.
			compensateTaskFacade.receiveTask(taskRequest);
		} catch (Exception e) {
			// Logs the bean as JSON first, so the failed registration can be traced by its fields.
			log.error("\u767b\u8bb0\u53c2\u6570\uff1a"+new Gson().toJson(bean), new Object[0]);
			log.error(e, "\u767b\u8bb0\u56de\u8c03\u67e5\u8bc1\u4efb\u52a1\u5931\u8d25\uff0c{}", new Object[]{e.getMessage()});
		}
	}

	@Override
	public void addExceptionRecord(SetupCallbackBean bean,String errorCode,String errorMsg){
		log.info("\u5f00\u59cb\u767b\u8bb0\u56de\u8c03\u67e5\u8bc1\u4efb\u52a1,\u6d41\u6c34\u53f7\uff1a"+bean.getSerialNo(), new Object[0]);
		Date bizDate = new Date();
		ExceptionTradeInfoSaveRequest request = new ExceptionTradeInfoSaveRequest();
		request.setBizTime(bizDate);
		request.setErrCode(errorCode);
		request.setSerialNo(bean.getSerialNo());
		request.setParam(bean.getParam());
		request.setServiceFacade(bean.getServiceFacade());
		request.setServiceId(bean.getServiceId());
		request.setTerminal(EnumChannel.DISPATCH);
		request.setType(EnumExceptionType.VERIFY);
		request.setServiceName(bean.getServiceName());
		request.setStatus(EnumExceptionStatus.DEFAULT);
		request.setErrMsg(errorMsg);
		deployIntegration.addException(request);
	}
}
