/*
 * Response wrapping a list of risk level info entries; the getter returns the stored list, which
 * is null until set.
 */
package com.galleto.datacenter.facade.response;

import com.galleto.datacenter.facade.pojo.RiskLevInfoPojo;

import java.io.Serializable;
import java.util.List;

public class QueryRiskLevResponse implements Serializable {

	private List<RiskLevInfoPojo> info;

	public List<RiskLevInfoPojo> getInfo() {
		return info;
	}

	public void setInfo(List<RiskLevInfoPojo> info) {
		this.info = info;
	}
}
