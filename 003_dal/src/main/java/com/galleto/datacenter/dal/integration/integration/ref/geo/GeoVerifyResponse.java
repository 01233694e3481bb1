/*
 * Holds code and data as raw strings; splitting data into label and score is left to callers.
 */
package com.galleto.datacenter.dal.integration.integration.ref.geo;

/**
 * 集奥白名单校验及融合评分响应: data 形如 "标签:分数"
 */
public class GeoVerifyResponse {

	private String code;

	private String data;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}
}
