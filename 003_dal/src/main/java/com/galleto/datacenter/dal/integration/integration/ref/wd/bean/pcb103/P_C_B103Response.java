/*
 * Holds the reply to a credit query: its top-level fields plus retdata, which carries the nested
 * Retdata and, through it, the DataResult values. The fields have no mapping annotations, so a
 * field-based JSON mapper binds them under their exact names, underscores included.
 */
package com.galleto.datacenter.dal.integration.integration.ref.wd.bean.pcb103;

import com.galleto.datacenter.dal.integration.integration.ref.wd.P_C_Response;

/**
 * 征信查询返回信息
 */
public class P_C_B103Response extends P_C_Response {
    private String searchDate;
	private String response_sn;
    private String version;
    private String request_sn;
    private String retmsg;
    /**
     * Unlike the String fields around it, retdate is a Long, so it takes a numeric value and stays
     * null when the reply omits it.
     */
    private Long retdate;
    private String retcode;
    private Retdata retdata;

	public Retdata getRetdata() {
		return retdata;
	}

	public void setRetdata(Retdata retdata) {
		this.retdata = retdata;
	}

	public String getSearchDate() {
		return searchDate;
	}

	public void setSearchDate(String searchDate) {
		this.searchDate = searchDate;
	}

	public String getResponse_sn() {
		return response_sn;
	}

	public void setResponse_sn(String response_sn) {
		this.response_sn = response_sn;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getRequest_sn() {
		return request_sn;
	}

	public void setRequest_sn(String request_sn) {
		this.request_sn = request_sn;
	}

	public String getRetmsg() {
		return retmsg;
	}

	public void setRetmsg(String retmsg) {
		this.retmsg = retmsg;
	}

	public Long getRetdate() {
		return retdate;
	}

	public void setRetdate(Long retdate) {
		this.retdate = retdate;
	}

	public String getRetcode() {
		return retcode;
	}

	public void setRetcode(String retcode) {
		this.retcode = retcode;
	}
}
