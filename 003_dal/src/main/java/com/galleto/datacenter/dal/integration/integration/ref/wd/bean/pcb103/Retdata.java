/*
 * Holds the detail of a credit query reply: two String result fields and data_result, the
 * DataResult with the per-item values. P_C_B103Response refers to it through its retdata field, so
 * the path runs from the response to retdata to data_result.
 */
package com.galleto.datacenter.dal.integration.integration.ref.wd.bean.pcb103;

/**
 * 征信查询返回信息明细
 */
public class Retdata {
	
	private String validate_result;
	private String active_result;
	private DataResult data_result;

	public String getValidate_result() {
		return validate_result;
	}

	public void setValidate_result(String validate_result) {
		this.validate_result = validate_result;
	}

	public String getActive_result() {
		return active_result;
	}

	public void setActive_result(String active_result) {
		this.active_result = active_result;
	}

	public DataResult getData_result() {
		return data_result;
	}

	public void setData_result(DataResult data_result) {
		this.data_result = data_result;
	}
}
