/*
 * Posts the mobile number as a form field to the configured URL, logs the reply, parses it into
 * DanluResponse and attaches the raw text. Any exception from the post or the parse is logged and
 * yields null, so callers must check for null before reading status.
 */
package com.galleto.datacenter.dal.integration.integration.ref.danlu;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.galleto.datacenter.dal.integration.integration.common.util.WebUtils;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;

import java.util.LinkedHashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * 丹露客户信息查询: 表单提交手机号, 调用失败返回null
 */
@Component
public class DanluServiceImpl implements DanluService {

	private static final Log log = TenantLog.get(DanluServiceImpl.class);

	private static final ObjectMapper MAPPER = new ObjectMapper();

	@Value("${danlu.url}")
	private String url;

	/**
	 * 调用方(DanluIndexHandler)传入的是手机号
	 */
	@Override
	public DanluResponse queryInfo(String mobile) {
		Map<String, Object> params = new LinkedHashMap<String, Object>();
		params.put("mobile", mobile);
		try {
			String json = WebUtils.doPost(url, params, "UTF-8", 3000, 15000);
			log.info("[丹露]返回:{}", json);
			DanluResponse response = MAPPER.readValue(json, DanluResponse.class);
			// Set after parsing, so the full text is kept even for fields the class does not map.
			response.setRawMessage(json);
			return response;
		} catch (Exception e) {
			log.warn(e, "[丹露]查询异常");
			return null;
		}
	}
}
