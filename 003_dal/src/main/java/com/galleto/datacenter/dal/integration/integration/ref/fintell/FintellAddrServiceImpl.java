/*
 * Builds one request per call: a fresh reqId, the name, ID number and mobile from QMsg, then any
 * extra parameters, all posted as form fields. The reply is parsed with Gson and given a status;
 * every path, including failures, ends by stamping the same reqId and today's date on the
 * response.
 */
package com.galleto.datacenter.dal.integration.integration.ref.fintell;

import com.galleto.datacenter.common.util.DateUtil;
import com.galleto.datacenter.dal.integration.integration.bean.ExtDataStatus;
import com.galleto.datacenter.dal.integration.integration.bean.QMsg;
import com.galleto.datacenter.dal.integration.integration.common.util.WebUtils;
import com.galleto.datacenter.dal.integration.integration.ref.fintell.response.FintellAddrResponse;
import com.galleto.lang.common.util.GsonUtil;
import com.galleto.lang.common.util.UUIDUtil;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;

import java.io.IOException;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * 融慧金科地址层验证: 表单提交客户要素与地址参数; data 为空记为无数据, 网络异常记为失败(400), 其余异常记为500
 */
@Component
public class FintellAddrServiceImpl implements FintellAddrService {

	private static final Log log = TenantLog.get(FintellAddrServiceImpl.class);

	@Value("${fintell.addr.url}")
	private String url;

	@Override
	public FintellAddrResponse fintellAddrSign(QMsg msg) {
		// Generated before the try so the same value goes out in the request and is stamped on the
		// response even when the call fails.
		String reqId = UUIDUtil.getUUID();
		Map<String, Object> params = new LinkedHashMap<String, Object>();
		params.put("reqId", reqId);
		params.put("name", msg.getUserName());
		params.put("idNo", msg.getIdNo());
		params.put("mobile", msg.getMobile());
		// Extra parameters are added last, so a key such as "mobile" in msg.getParams() replaces
		// the value set above.
		if (msg.getParams() != null) {
			params.putAll(msg.getParams());
		}
		FintellAddrResponse response;
		try {
			String json = WebUtils.doPost(url, params, "UTF-8", 3000, 15000);
			log.info("[融慧地址验证]返回:{}", json);
			response = GsonUtil.jsonStringToObject(json, FintellAddrResponse.class);
			response.setOrginData(json);
			response.setStatus(response.getData() == null ? ExtDataStatus.NODATA.getCode() : ExtDataStatus.SUCCESS.getCode());
		} catch (IOException e) {
			log.warn(e, "[融慧地址验证]调用异常");
			response = new FintellAddrResponse();
			response.setStatus(ExtDataStatus.FAIL.getCode());
		} catch (Exception e) {
			// Anything other than IOException, including a parse failure, becomes ERROR rather
			// than FAIL.
			log.warn(e, "[融慧地址验证]返回解析异常");
			response = new FintellAddrResponse();
			response.setStatus(ExtDataStatus.ERROR.getCode());
		}
		response.setReqId(reqId);
		response.setSearchDate(DateUtil.formatDate(new Date(), "yyyyMMdd"));
		return response;
	}
}
