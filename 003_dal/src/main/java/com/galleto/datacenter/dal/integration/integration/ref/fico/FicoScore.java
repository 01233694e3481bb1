/*
 * Posts idNo and mobile as form fields, logs the reply, parses it with Gson into FicoScoreResponse
 * and stores the raw text in orgiData. Any exception, including a parse failure, is logged and
 * yields null instead of a response.
 */
package com.galleto.datacenter.dal.integration.integration.ref.fico;

import com.galleto.datacenter.dal.integration.integration.common.util.WebUtils;
import com.galleto.lang.common.util.GsonUtil;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * FICO评分查询: 表单提交身份证号与手机号; 调用失败返回null
 */
@Component
public class FicoScore {

	private static final Log log = TenantLog.get(FicoScore.class);

	@Value("${fico.url}")
	private String url;

	public FicoScoreResponse getFicoScore(String idNo, String mobile) {
		Map<String, Object> params = new LinkedHashMap<String, Object>();
		params.put("idNo", idNo);
		params.put("mobile", mobile);
		try {
			String json = WebUtils.doPost(url, params, "UTF-8", 3000, 15000);
			log.info("[FICO]返回:{}", json);
			FicoScoreResponse response = GsonUtil.jsonStringToObject(json, FicoScoreResponse.class);
			response.setOrgiData(json);
			// 原因码列表缺失时按空列表处理
			if (response.getResonCodeList() == null) {
				response.setResonCodeList(new ArrayList<String>());
			}
			// A returned response always has a non-null reason code list, so callers can iterate
			// it without a null check.
			return response;
		} catch (Exception e) {
			log.warn(e, "[FICO]查询异常");
			return null;
		}
	}
}
