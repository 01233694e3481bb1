/*
 * Request body carrying an API name, a token and a ReqData1 payload created together with the
 * object. The setReqData* helpers forward id, cell, company number, meal and channel number into
 * that payload, so they work only while getReqData() is non-null. Replacing the payload through
 * setReqData changes the target of later helper calls.
 */
package com.galleto.datacenter.dal.integration.integration.ref.br.bean.req;

public class WhiteList_vReq {

	//api名称
	private String apiName;
	
	//api令牌
	private String tokenid;
	
	//请求实际内容
	private ReqData1 reqData = new ReqData1();

	public void setApiName(String apiName) {
		this.apiName = apiName;
	}

	public String getApiName() {
		return apiName;
	}

	public void setTokenid(String tokenid) {
		this.tokenid = tokenid;
	}

	public String getTokenid() {
		return tokenid;
	}

	public void setReqData(ReqData1 reqData) {
		this.reqData = reqData;
	}

	public ReqData1 getReqData() {
		return reqData;
	}
	
	public void setReqDataId(String id) {
		this.getReqData().setId(id);
	}
	
	public void setReqDataCell(String cell) {
		this.getReqData().setCell(cell);
	}
	
	public void setReqDataCN(String n) {
		this.getReqData().setCompany_num(n);
	}
	
	public void setReqDataMeal(String meal) {
		this.getReqData().setMeal(meal);
	}

	public void setReqDataChannelNum(String channelNum) {
		this.getReqData().setChannel_num(channelNum);
	}
}
