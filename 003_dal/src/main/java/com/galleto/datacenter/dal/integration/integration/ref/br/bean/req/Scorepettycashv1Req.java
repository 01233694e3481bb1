/*
 * Request body for a named API call: an API name, a token and a nested ReqData payload. The
 * payload is created with the object, so the setReqData* helpers write straight into it; after
 * setReqData(null) those helpers would throw NullPointerException.
 */
package com.galleto.datacenter.dal.integration.integration.ref.br.bean.req;

public class Scorepettycashv1Req {

	//api名称
	private String apiName;
	
	//api令牌
	private String tokenid;
	
	//请求实际内容
	private ReqData reqData = new ReqData();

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

	public void setReqData(ReqData reqData) {
		this.reqData = reqData;
	}

	public ReqData getReqData() {
		return reqData;
	}
	
	public void setReqDataId(String id) {
		this.getReqData().setId(id);
	}
	
	public void setReqDataCell(String cell) {
		this.getReqData().setCell(cell);
	}
	
	public void setReqDataName(String name) {
		this.getReqData().setName(name);
	}
}
