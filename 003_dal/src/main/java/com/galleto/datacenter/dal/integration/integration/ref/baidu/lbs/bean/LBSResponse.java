/*
 * Reply of the LBS lookup, adding retCode, retMsg and the nested LBSResultBean to the fields from
 * CommonResp; retMsg holds the text returned beside the code and stays null when the reply has
 * none.
 */
package com.galleto.datacenter.dal.integration.integration.ref.baidu.lbs.bean;

import com.galleto.datacenter.dal.integration.integration.ref.baidu.CommonResp;

/***
 * 
 * 百度LBS服务返回信息
 * 
 */
public class LBSResponse extends CommonResp {

	// 返回码, "0"为成功
	private String retCode;
	// 返回信息
	private String retMsg;
	// LBS查询结果
	private LBSResultBean result;

	public String getRetCode() {
		return retCode;
	}

	public void setRetCode(String retCode) {
		this.retCode = retCode;
	}

	public String getRetMsg() {
		return retMsg;
	}

	public void setRetMsg(String retMsg) {
		this.retMsg = retMsg;
	}

	public LBSResultBean getResult() {
		return result;
	}

	public void setResult(LBSResultBean result) {
		this.result = result;
	}

}
