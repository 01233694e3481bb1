/*
 * Reply of the black-industry lookup: retCode and result come from the parsed reply, while the
 * fields inherited from CommonResp hold the raw text, serial, status and date.
 */
package com.galleto.datacenter.dal.integration.integration.ref.baidu.blackasset.bean;

import com.galleto.datacenter.dal.integration.integration.ref.baidu.CommonResp;

/***
 * 
 * 百度黑产服务返回信息
 * 
 */
public class BlackResponse extends CommonResp {

	// 返回码, "0"为成功
	private String retCode;
	// 黑产查询结果
	private BlackResult result;

	public String getRetCode() {
		return retCode;
	}

	public void setRetCode(String retCode) {
		this.retCode = retCode;
	}

	public BlackResult getResult() {
		return result;
	}

	public void setResult(BlackResult result) {
		this.result = result;
	}

}
