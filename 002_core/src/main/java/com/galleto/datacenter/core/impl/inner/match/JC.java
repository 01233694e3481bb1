/*
 * Fetches one vehicle-ownership result for the user from a remote facade and turns it into three
 * variables: a status, a 1/0 flag from isWf, and a belong code. invokeMatch saves TENANT_ID in the
 * tenant_id field before calling vehicleBelongVarsService, which copies it into the request, so
 * that order must hold. A null response, a null return object or blank text fields leave the
 * defaults in place.
 */
package com.galleto.datacenter.core.impl.inner.match;

import com.alibaba.fastjson.JSON;
import com.galleto.datacenter.common.util.TinyServiceProxyUtil;
import com.galleto.datacenter.core.common.InnerMatchTaskName;
import com.galleto.datacenter.core.common.InnerMatchVarKey;
import com.galleto.datacenter.core.impl.inner.proxy.SpendTime;
import com.galleto.datacenter.dal.integration.integration.common.EnumIcdmDataType;
import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.base.GalletoResponse;
import com.galleto.lang.common.base.enums.EnumModuleCode;
import com.galleto.lang.common.base.enums.EnumServiceScence;
import com.galleto.lang.common.util.StringUtil;
import com.galleto.lang.common.util.UUIDUtil;
import com.wandaph.dsp.facade.faircar.VehicleArchiveFacade;
import com.wandapu.dsp.facade.pojo.response.VehicleBelongRes;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * <p>Title:金财车辆信息变量集合 </p>
 * <p>Description: 车架号与车主是否匹配, 经DSP查询</p>
 */
public class JC extends AbstractExecuteMatch {

	private final String name = InnerMatchTaskName.JC.getKey();

	/**
	 * 没有结果时的默认值: 文本变量为NA, 是否发外为NUM
	 */
	private static final Object NA = EnumIcdmDataType.CHAR.getDefaultVal();
	private static final Object NUM = EnumIcdmDataType.NUM.getDefaultVal();

	/**
	 * Set from input on each invokeMatch call and read only by vehicleBelongVarsService.
	 */
	private Object tenant_id;

	public JC() {
		super.setName(name);
	}

	public JC(String n, Map<String, Object> m) {
		super.setName(n);
		this.input.clear();
		this.input.putAll(m);
	}

	@Override
	public void invokeMatch() {
		long startTime = System.currentTimeMillis();
		tenant_id = input.get("TENANT_ID");
		Object t06_jc_status = NA;
		Object t06_jc_is_wf = NUM;
		Object t06_jc_belong_code = NA;

		VehicleBelongRes res = vehicleBelongVarsService((String) input.get("USER_ID"));
		if (res != null) {
			t06_jc_status = StringUtils.isBlank(res.getStatus()) ? NA : res.getStatus();
			// Only this variable becomes a number; whenever a result is present it is always 1 or
			// 0 here, never the NUM default.
			t06_jc_is_wf = res.isWf() ? 1 : 0;
			t06_jc_belong_code = StringUtils.isBlank(res.getBelongCode()) ? NA : res.getBelongCode();
		}

		result.add(newInnerVar(InnerMatchVarKey.T06_JC_STATUS, t06_jc_status));
		result.add(newInnerVar(InnerMatchVarKey.T06_JC_IS_WF, t06_jc_is_wf));
		result.add(newInnerVar(InnerMatchVarKey.T06_JC_BELONG_CODE, t06_jc_belong_code));
		log.info("会话交互,手机号码:{},耗时:{}ms,变量中心【交叉变量】【{}】计算结束...", input.get("TELEPHONE"),
				System.currentTimeMillis() - startTime, this.name);
	}

	/**
	 * 获取车架号与车主匹配结果
	 * @param userId 用户编号
	 * @return 匹配结果, 没有时为null
	 */
	@SpendTime
	protected VehicleBelongRes vehicleBelongVarsService(String userId) {
		// The facade bean is looked up on every call. Each request gets a fresh UUID serial
		// number, this module as the asker and the query scene.
		VehicleArchiveFacade vehicleArchiveFacade = TinyServiceProxyUtil.getServiceBean(VehicleArchiveFacade.class);
		log.info("调用DSP模块[com.wandaph.dsp.facade.faircar.VehicleArchiveFacade.queryVehicleBelongVars]接口请求[{}]", userId);
		GalletoRequest galletoRequest = new GalletoRequest();
		galletoRequest.setAsk(EnumModuleCode.DATACENTER);
		galletoRequest.setServiceScence(EnumServiceScence.QUERY);
		galletoRequest.setSerialNo(UUIDUtil.getUUID());
		galletoRequest.setTenantId((String) tenant_id);

		// Both the response and its return object may be null; in either case the caller keeps its
		// defaults.
		GalletoResponse<VehicleBelongRes> res = vehicleArchiveFacade.queryVehicleBelongVars(galletoRequest, userId);
		log.info("调用DSP模块[com.wandaph.dsp.facade.faircar.VehicleArchiveFacade.queryVehicleBelongVars]接口响应[{}]",
				res == null ? null : JSON.toJSON(res.getReturnObject()));
		return res == null ? null : res.getReturnObject();
	}

	/**
	 * Rejects the task unless USER_ID and TENANT_ID are both present and non-blank, so invokeMatch
	 * can rely on them.
	 */
	@Override
	public boolean preCheck() {
		if (!input.containsKey("USER_ID") || StringUtil.isBlank((String) input.get("USER_ID"))) {
			return false;
		}
		if (!input.containsKey("TENANT_ID") || StringUtil.isBlank((String) input.get("TENANT_ID"))) {
			return false;
		}
		return true;
	}

	@Override
	public void postProcess() {

	}

}
