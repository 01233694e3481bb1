/*
 * Response wrapping a list of SemsetimePojo records, returned as stored; the list is null until
 * setResult is called.
 */
package com.galleto.datacenter.facade.response;

import com.galleto.datacenter.facade.pojo.SemsetimePojo;

import java.io.Serializable;
import java.util.List;

public class QuerySemseiteRecordResponse implements Serializable{

	private List<SemsetimePojo> result;

	public List<SemsetimePojo> getResult() {
		return result;
	}

	public void setResult(List<SemsetimePojo> result) {
		this.result = result;
	}
}
