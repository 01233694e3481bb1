/*
 * Queries the Baidu black-industry search endpoint for one person. It builds signed GET parameters
 * from the config, the name, ID number, phone and extParam, calls the endpoint through WebUtils,
 * and maps the JSON reply onto a BlackResponse. Return code 0 marks it SUCCESS, any other code
 * ERROR, and an exception during the call or parsing FAIL.
 */
package com.galleto.datacenter.dal.integration.integration.ref.baidu.blackasset;

import com.galleto.datacenter.common.util.DateUtil;
import com.galleto.datacenter.dal.integration.integration.bean.ExtDataStatus;
import com.galleto.datacenter.dal.integration.integration.common.util.WebUtils;
import com.galleto.datacenter.dal.integration.integration.ref.baidu.BaiduConf;
import com.galleto.datacenter.dal.integration.integration.ref.baidu.CommonService;
import com.galleto.datacenter.dal.integration.integration.ref.baidu.blackasset.bean.BlackResponse;
import com.galleto.lang.common.util.GsonUtil;
import com.galleto.lang.common.util.StringUtil;
import com.galleto.lang.common.util.UUIDUtil;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import org.springframework.stereotype.Component;

/***
 * 
 * 百度黑产服务实现类
 * 
 */
@Component
public class BaiduBlackServiceImpl extends CommonService implements BaiduBlackService {

	private static final Log log = TenantLog.get(BaiduBlackServiceImpl.class);

	private static final String SUBFIXURL = "/risk/api/info/search";

	@Override
	public BlackResponse getBlackData(String userName, String idNo, String mobile,Map<String,String> extParam,BaiduConf conf) {
		// 拼装请求参数map
        Map<String, Object> params = new LinkedHashMap<String, Object>();;
		//公共参数
        params.put("sp_no", conf.getSpNo());
        params.put("service_id", "1003");
        params.put("name", userName);
        params.put("identity", idNo);
        params.put("phone", mobile);
        // Epoch milliseconds as text, next to a fresh reqid that is later copied onto the
        // response.
        params.put("datetime", (System.currentTimeMillis() + ""));
        String reqid = UUIDUtil.getUUID();
        params.put("reqid", reqid);
        params.put("sign_type", "1");
        // extParam is added after the fixed fields, so a same-named entry replaces them; a null
        // extParam throws here, outside the try.
        params.putAll(extParam);
        params=sortMap(params);
        // key is put after sorting, so it lands last in the signed string. It is removed again
        // before sending and replaced by sign, so the key stays out of the request and the log.
        params.put("key", conf.getApiKey());
        String urlParamStr = mapToRequestParam(params);
        String sign = sign(urlParamStr);
        params.remove("key");
        params.put("sign", sign);
		final String url = getUrl(prefixUrl, SUBFIXURL);
		log.info("调用百度黑产接口入参{}", GsonUtil.objectToJsonString(params));
		// Computed before the try, so both the success and the failure response carry it.
		String searchDate = DateUtil.formatDate(new Date(), "yyyyMMdd");
		try {
			String json = WebUtils.doGet(url, params, "UTF-8");
			// An empty-string result entry is cut out of the text before parsing, and it is also
			// absent from the stored original data.
			if (StringUtil.isNotBlank(json) && json.contains(",\"result\":\"\"")) {
				json = json.replace(",\"result\":\"\"", "");
			}
			log.info("调用百度黑产接口响应:{}", json);
			BlackResponse baiduBlackResponse = GsonUtil.jsonStringToObject(json, BlackResponse.class);
			if ("0".equals(baiduBlackResponse.getRetCode())) {
				baiduBlackResponse.setReqStatus(ExtDataStatus.SUCCESS.getCode());
			} else {
				baiduBlackResponse.setReqStatus(ExtDataStatus.ERROR.getCode());
			}
			baiduBlackResponse.setReqId(reqid);
			baiduBlackResponse.setOrginData(json);
			baiduBlackResponse.setSearchDate(searchDate);
			return baiduBlackResponse;
		} catch (Exception e) {
			log.warn(e, "查询百度黑产异常");
			BlackResponse response = new BlackResponse();
			response.setSearchDate(searchDate);
			response.setReqStatus(ExtDataStatus.FAIL.getCode());
			return response;
		}
	}

}
