/*
 * Calls the Geo whitelist and fused score service and turns its reply into a flat result map. Auth
 * fields from GeoConf are merged into the caller's map, which is posted to the configured URL. The
 * score and hit flag come from the reply's data string. The code entry is NA for empty input, 300
 * for no data, 400 for a timeout and 500 for any other failure.
 */
package com.galleto.datacenter.dal.integration.integration.ref.geo;

import com.galleto.datacenter.dal.integration.integration.common.util.WebUtils;
import com.galleto.lang.common.util.GsonUtil;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;

import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public class GeoListImpl implements GeoList {

	private static Log log = TenantLog.get(GeoList.class);

	@Value("${witelist.verify.url}")
	private String verifyUrl;

	@Override
	public Map<String, Object> verify(Map<String, Object> params) {

		Map<String, Object> map = new HashMap<String, Object>();

		if (null != params && params.size() > 0) {

			log.info("GeoListImpl集奥校验白名单&获取融合评分接口入参：{}", GsonUtil.objectToJsonString(params));
			try {
				GeoConf geoConf = new GeoConf();
				// Writes into the caller's own map, so the caller sees the auth fields afterwards.
				params.putAll(geoConf.getAuthMap());
				String sJson = WebUtils.doPost(verifyUrl, params, "UTF-8",500, 2000);
				
				log.info("GeoListImpl集奥校验白名单&获取融合评分接口响应：{}", sJson);
				GeoVerifyResponse geoVerifyResponse = (GeoVerifyResponse) GsonUtil.jsonStringToObject(sJson, GeoVerifyResponse.class);
				if (null != geoVerifyResponse) {
					String score = geoVerifyResponse.getData();
					String code=geoVerifyResponse.getCode();
					if (StringUtils.isNotBlank(score)) {
						
						// A reply such as KNOW:85 gives score 85 and isHit true. Data without a
						// colon sets neither score nor code.
						String[] aScore = score.split(":");
						if (aScore.length > 1) {
							map.put("score", aScore[1]);
							//判断标签-命中
						    if(score.contains("UNKNOW")) {
						    	map.put("isHit", false);
						    }else if(score.contains("KNOW")){
						    	map.put("isHit", true);
						    }
							map.put("code", code);
						}
						
					}else {
						//响应数据为空
						map.put("code", "300");
					}
				} else {
					map.put("code", "300");
				}
				// The raw reply is kept whenever parsing returned, even when it returned null.
				map.put("orginData", sJson);
			}catch (SocketTimeoutException e) {
			log.warn(e, "GeoListImpl集奥融合评分接口请求超时。请求状态设置为[400]");
			map.put("code", "400");
			} catch (Exception e) {
				log.warn(e, "GeoListImpl集奥校验白名单&获取融合评分接口异常，请求状态设置为[500]");
				map.put("code", "500");
			}

		} else {
			log.info("GeoListImpl集奥校验白名单&获取融合评分接口请求参数为空,请求状态设置为[未调用：NA]");
			map.put("code", "NA");
		}
		return map;
	}

}
