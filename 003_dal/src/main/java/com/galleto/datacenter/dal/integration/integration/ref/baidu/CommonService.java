/*
 * Shared signing and URL helpers for the Baidu request services. Callers sort their parameters
 * with sortMap, append the key and flatten them with mapToRequestParam. They then MD5 that string
 * with sign and join the configured prefix to an endpoint path with getUrl.
 */
package com.galleto.datacenter.dal.integration.integration.ref.baidu;

import com.galleto.lang.common.util.StringUtil;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.springframework.beans.factory.annotation.Value;

public abstract class CommonService {
	
	private static final Log log  = TenantLog.get(CommonService.class);
	
	
	
	/**
	 * Filled from the baidu.credit.url property; subclasses pass it to getUrl.
	 */
	@Value("${baidu.credit.url}")
	protected String prefixUrl;
	
	/**
	 * 将map排序
	 * 
	 * @param map
	 * @return
	 */
	protected Map<String, Object> sortMap(Map<String, Object> map) {
		//特意使用linkhashMap 保证排序以后不乱序
		LinkedHashMap<String, Object> result = new LinkedHashMap<String, Object>();
		if (map == null || map.isEmpty()) {
			return result;
		}
		// Keys are ordered by String natural order, so {b=2, a=1} comes out as {a=1, b=2}; the
		// LinkedHashMap then keeps that order for mapToRequestParam.
		Set<String> stringSet = map.keySet();
		String[] strArr = stringSet.toArray(new String[stringSet.size()]);
		Arrays.sort(strArr);
		for (String key : strArr) {
			Object val = map.get(key);
			result.put(key, val);
		}
		return result;
	}
	
	/**
	 * 将Map转换为String 用来加签
	 * 
	 * @param params
	 * @return
	 */
	protected String mapToRequestParam(Map<String, Object> params) {
		if (params == null || params.isEmpty()) {
			return null;
		}
		StringBuilder signStr = new StringBuilder();
		Set<Map.Entry<String, Object>> entries = params.entrySet();
		// Entries go out in the map's own iteration order with no encoding, and a null value is
		// written as the text null; {a=1, b=2} gives a=1&b=2.
		for (Map.Entry<String, Object> entry : entries) {
			String key = entry.getKey();
			Object value = entry.getValue();

			if (signStr.length() == 0) {
				signStr = signStr.append(key).append("=").append(value);
			} else {
				signStr = signStr.append("&").append(key).append("=")
						.append(value);
			}

		}
		return signStr.toString();

	}

	/**
	 * md5 使用utf8 将String转换成加密String
	 * 
	 * @param signStr
	 * @return
	 */
	protected String sign(String signStr) {
		if (StringUtil.isBlank(signStr)) {
		}
		String encoding = "UTF-8";
		try {
			MessageDigest md;
			md = MessageDigest.getInstance("MD5");
			// An MD5 digest is 16 bytes, so code32 yields 32 hex characters; a null input fails in
			// getBytes and surfaces as the RuntimeException below.
			byte[] digest = md.digest(signStr.getBytes(encoding));
			return code32(digest);
		} catch (Exception e) {
			throw new RuntimeException("md5 加密失败" + signStr, e);
		}
	}

	

	/**
	 * 将字节数组转换为32位小写十六进制字符串
	 * 
	 * @return
	 */
	private String code32(byte[] arr) {
		StringBuffer buf = new StringBuffer("");
		int i;
		for (int offset = 0; offset < arr.length; offset++) {
			i = arr[offset];
			// Java bytes are signed, so -1 becomes 255 and prints as ff; values below 16 get a
			// leading zero, so 10 prints as 0a.
			if (i < 0) {
				i += 256;
			}
			if (i < 16) {
				buf.append("0");
			}
			buf.append(Integer.toHexString(i));
		}
		String result = buf.toString();

		return result;
	}
	

	
	protected String getUrl(String prefixUrl,String subFix){
		// Only one trailing slash is removed, so a prefix ending in / joined with /risk/x has a
		// single slash between them.
		if(StringUtil.isNotBlank(prefixUrl)&&prefixUrl.endsWith("/")){
			prefixUrl = prefixUrl.substring(0,prefixUrl.length()-1);
		}
		 final String POST_URL = prefixUrl+subFix;
		return POST_URL;
	}

	
	public String getPrefixUrl() {
		return prefixUrl;
	}

	public void setPrefixUrl(String prefixUrl) {
		this.prefixUrl = prefixUrl;
	}

	
}
