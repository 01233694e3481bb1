/*
 * Response holder for an address score call, adding a message and a FintellAddrScore payload to
 * what FintellResponse already carries.
 */
package com.galleto.datacenter.dal.integration.integration.ref.fintell.response;

import com.galleto.datacenter.dal.integration.integration.ref.fintell.FintellAddrScore;

import java.io.Serializable;

public class FintellAddrResponse extends FintellResponse implements Serializable{

	private static final long serialVersionUID = 4810632418072471204L;

	private String msg;

	/**
	 * Score payload of the response, null until setData is called.
	 */
	private FintellAddrScore data;


	public String getMsg() {
		return msg;
	}


	public void setMsg(String msg) {
		this.msg = msg;
	}


	public FintellAddrScore getData() {
		return data;
	}


	public void setData(FintellAddrScore data) {
		this.data = data;
	}

}
