/*
 * Base class for data-center integration callers: it builds the outgoing GalletoRequest and
 * GalletoUserRequest, turns a caught exception into a logged GalletoRpcException, and tests a
 * GalletoResponse for success. The methods keep no instance state. The only shared members are the
 * log-format constants. REQUEST_LOG and RESPONSE_LOG are protected so subclasses can use them,
 * each with two {} placeholders.
 */
package com.galleto.datacenter.dal.integration;

import com.google.common.base.Objects;
import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.base.GalletoResponse;
import com.galleto.lang.common.base.GalletoUserRequest;
import com.galleto.lang.common.base.enums.EnumErrorType;
import com.galleto.lang.common.base.enums.EnumModuleCode;
import com.galleto.lang.common.base.enums.EnumResponseType;
import com.galleto.lang.common.base.enums.EnumServiceScence;
import com.galleto.lang.common.util.AppParmUtil;
import com.galleto.lang.common.util.StringUtil;
import com.galleto.lang.common.util.UUIDUtil;
import com.galleto.lang.exception.impl.GalletoRpcException;
import com.galleto.lang.log.Log;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.Date;

import javassist.CannotCompileException;
import javassist.NotFoundException;

import org.tinygroup.cepcoremutiremoteimpl.exception.TinyRequestException;
import org.tinygroup.cepcoremutiremoteimpl.exception.TinyRequestTimeOutException;

public class GalletoDataCenterBaseIntegration {

	/**
	 * Private format used by every branch of executeException, with three {} placeholders.
	 */
	private static final String ERROR_LOG = "ERRORCODE:[{}] ERRORMSG[{}] ERRORTYPE[{}]";
	protected static final String REQUEST_LOG = "调用[{}]请求参数[{}]";
	protected static final String RESPONSE_LOG = "调用[{}]响应参数[{}]";

	/**
	 * Passes a null tradeId, so the idempotency serial number is always a fresh UUID on this path.
	 */
	protected GalletoRequest getGalletoRequest(EnumModuleCode answer, EnumServiceScence serviceScence) {
		return getGalletoRequest(answer, serviceScence, null);
	}

	/**
	 * Starts from the request AppParmUtil supplies and modifies that object in place, or creates a
	 * new one when there is none. A non-blank tradeId becomes idemSerialNo, so two calls with
	 * tradeId "T1" share idemSerialNo "T1" but get different serialNo values. A blank or null
	 * tradeId gets a random idemSerialNo instead.
	 */
	protected GalletoRequest getGalletoRequest(EnumModuleCode answer, EnumServiceScence serviceScence, String tradeId) {
		GalletoRequest galletoRequest = AppParmUtil.getGalletoRequest();
		if (Objects.equal(null, galletoRequest)) {
			galletoRequest = new GalletoRequest();
		}
		if (StringUtil.isNotBlank(tradeId)) {
			galletoRequest.setIdemSerialNo(tradeId);
		}
		// serialNo is regenerated on every call, even when an existing request is reused.
		galletoRequest.setSerialNo(UUIDUtil.getUUID());// 业务流水号
		if (StringUtil.isBlank(tradeId)) {
			galletoRequest.setIdemSerialNo(UUIDUtil.getUUID());
		}
		galletoRequest.setAnswer(answer);
		// The asking module is always CREDIT, whatever answer is passed.
		galletoRequest.setAsk(EnumModuleCode.CREDIT);

		galletoRequest.setServiceScence(serviceScence);
		// Stamped at build time, so a request built earlier and sent later carries the earlier
		// time.
		galletoRequest.setTransDateTime(new Date());
		return galletoRequest;
	}

	/**
	 * Reuses AppParmUtil's user request or creates an empty one. Only a blank authId or token is
	 * filled, and both are filled with the tenant id. Values already set are kept.
	 */
	protected GalletoUserRequest getGalletoUserRequest() {
		GalletoUserRequest galletoUserRequest = AppParmUtil.getGalletoUserRequest();
		if (Objects.equal(null, galletoUserRequest)) {
			galletoUserRequest = new GalletoUserRequest();
		}
		if (StringUtil.isBlank(galletoUserRequest.getAuthId())) {
			galletoUserRequest.setAuthId(AppParmUtil.getTenantId());
		}
		if (StringUtil.isBlank(galletoUserRequest.getToken())) {
			galletoUserRequest.setToken(AppParmUtil.getTenantId());
		}
		return galletoUserRequest;
	}

	/**
	 * Every branch logs and then throws GalletoRpcException, so this method never returns normally.
	 * Callers can treat a call to it as the end of their catch block.
	 */
	protected void executeException(Exception e, Class<?> clazz) {
		if (e instanceof NotFoundException) {
			Log.get(clazz).error(e, ERROR_LOG, AppParmUtil.getTenantId(), EnumErrorType.SYS_ERR.getCode(),
					e.getMessage(), EnumErrorType.SYS_ERR.getDescription());
			throw new GalletoRpcException(e.getMessage(), EnumErrorType.SYS_ERR.getCode(), clazz);
		} else if (e instanceof UndeclaredThrowableException) {
			Log.get(clazz).error(e, ERROR_LOG, AppParmUtil.getTenantId(), EnumErrorType.RPC_ERR.getCode(),
					clazz.getName() + "通讯异常！", EnumErrorType.RPC_ERR.getDescription());
			throw new GalletoRpcException(e.getMessage(), EnumErrorType.RPC_ERR.getCode(), clazz);
		} else if (e instanceof CannotCompileException) {
			Log.get(clazz).error(e, ERROR_LOG, AppParmUtil.getTenantId(), EnumErrorType.SYS_ERR.getCode(),
					e.getMessage(), EnumErrorType.SYS_ERR.getDescription());
			throw new GalletoRpcException(e.getMessage(), EnumErrorType.SYS_ERR.getCode(), clazz);
		} else if (e instanceof ClassNotFoundException) {
			Log.get(clazz).error(e, ERROR_LOG, AppParmUtil.getTenantId(), EnumErrorType.SYS_ERR.getCode(),
					e.getMessage(), EnumErrorType.SYS_ERR.getDescription());
			throw new GalletoRpcException(e.getMessage(), EnumErrorType.SYS_ERR.getCode(), clazz);
		} else if (e instanceof IllegalAccessException) {
			Log.get(clazz).error(e, ERROR_LOG, AppParmUtil.getTenantId(), EnumErrorType.SYS_ERR.getCode(),
					e.getMessage(), EnumErrorType.SYS_ERR.getDescription());
			throw new GalletoRpcException(e.getMessage(), EnumErrorType.SYS_ERR.getCode(), clazz);
		} else if (e instanceof InstantiationException) {
			Log.get(clazz).error(e, ERROR_LOG, AppParmUtil.getTenantId(), EnumErrorType.SYS_ERR.getCode(),
					e.getMessage(), EnumErrorType.SYS_ERR.getDescription());
			throw new GalletoRpcException(e.getMessage(), EnumErrorType.SYS_ERR.getCode(), clazz);
		} else if (e instanceof TinyRequestTimeOutException) {
			Log.get(clazz).error(e, ERROR_LOG, AppParmUtil.getTenantId(), EnumErrorType.SYS_ERR.getCode(),
					e.getMessage(), EnumErrorType.RPC_ERR.getDescription());
			throw new GalletoRpcException(e.getMessage(), EnumErrorType.RPC_ERR.getCode(), clazz);
		} else if (e instanceof TinyRequestException) {
			Log.get(clazz).error(e, ERROR_LOG, AppParmUtil.getTenantId(), EnumErrorType.RPC_ERR.getCode(),
					e.getMessage(), EnumErrorType.RPC_ERR.getDescription());
			throw new GalletoRpcException(e.getMessage(), EnumErrorType.RPC_ERR.getCode(), clazz);
		} else {
			Log.get(clazz).error(e, ERROR_LOG, AppParmUtil.getTenantId(), EnumErrorType.SYS_ERR.getCode(),
					e.getMessage(), EnumErrorType.SYS_ERR.getDescription());
			throw new GalletoRpcException(e.getMessage(), EnumErrorType.SYS_ERR.getCode(), clazz);
		}
	}

	/**
	 * Returns true only when responseType equals SUCCESS. Objects.equal makes a null responseType
	 * give false, but response itself must not be null.
	 */
	protected boolean isSuccess(GalletoResponse<?> response) {
		if (Objects.equal(EnumResponseType.SUCCESS, response.getResponseType())) {
			return true;
		}
		return false;
	}
}
