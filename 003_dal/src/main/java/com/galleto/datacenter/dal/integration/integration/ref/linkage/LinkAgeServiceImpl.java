/*
 * Queries the score service by posting name, ID number and mobile as a form to the configured
 * linkage.url, together with a fresh UUID transaction id and a second-precision timestamp, then
 * maps the JSON reply. reqStatus takes the reply's retcode, or the error code when retcode is
 * blank or the call or parsing throws. The transaction id and time that were sent are filled back
 * in when the reply lacks them, so callers always see both.
 */
package com.galleto.datacenter.dal.integration.integration.ref.linkage;

import com.galleto.datacenter.common.util.DateUtil;
import com.galleto.datacenter.dal.integration.integration.bean.ExtDataStatus;
import com.galleto.datacenter.dal.integration.integration.bean.QMsg;
import com.galleto.datacenter.dal.integration.integration.common.util.WebUtils;
import com.galleto.datacenter.dal.integration.integration.ref.linkage.bean.LinkAgeResponse;
import com.galleto.lang.common.util.GsonUtil;
import com.galleto.lang.common.util.StringUtil;
import com.galleto.lang.common.util.UUIDUtil;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * 联动优势评分查询: 表单提交客户要素与本次流水号、时间; 查询状态取返回码, 无返回码或异常时为500
 */
@Component
public class LinkAgeServiceImpl implements LinkAgeService {

	private static final Log log = TenantLog.get(LinkAgeServiceImpl.class);

	@Value("${linkage.url}")
	private String url;

	@Override
	public LinkAgeResponse getlinkinfo(QMsg qMsg) {
		// The id and timestamp are made before the call so that they can be restored on the
		// response even if the call fails.
		String transid = UUIDUtil.getUUID();
		String datetime = DateUtil.formatDate(new Date(), "yyyyMMddHHmmss");
		Map<String, Object> params = new LinkedHashMap<String, Object>();
		params.put("transid", transid);
		params.put("datetime", datetime);
		params.put("name", qMsg.getUserName());
		params.put("idNo", qMsg.getIdNo());
		params.put("mobile", qMsg.getMobile());
		LinkAgeResponse response;
		try {
			String json = WebUtils.doPost(url, params, "UTF-8", 3000, 15000);
			log.info("[联动优势]返回:{}", json);
			response = GsonUtil.jsonStringToObject(json, LinkAgeResponse.class);
			response.setOrginData(json);
			// Example: a reply with retcode "0000" gets reqStatus "0000", while a reply with no
			// retcode gets the error code even though its raw text is kept.
			response.setReqStatus(StringUtil.isBlank(response.getRetcode()) ? ExtDataStatus.ERROR.getCode() : response.getRetcode());
		} catch (Exception e) {
			log.warn(e, "[联动优势]查询异常");
			// This fallback object keeps no raw text, so orginData stays null on the failure path.
			response = new LinkAgeResponse();
			response.setReqStatus(ExtDataStatus.ERROR.getCode());
		}
		// Example: a reply without transid receives the UUID generated at the start, so the stored
		// id matches the one that was sent.
		if (StringUtil.isBlank(response.getTransid())) {
			response.setTransid(transid);
		}
		if (StringUtil.isBlank(response.getDatetime())) {
			response.setDatetime(datetime);
		}
		return response;
	}
}
