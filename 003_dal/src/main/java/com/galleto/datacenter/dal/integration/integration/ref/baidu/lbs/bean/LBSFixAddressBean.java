/*
 * Holds a single visit_frequency_level string for one entry of the fix address list, with no
 * logic.
 */
package com.galleto.datacenter.dal.integration.integration.ref.baidu.lbs.bean;

/**
 * 定居地返回具体信息
 **/
public class LBSFixAddressBean {
	
	//访问频率级别
	private String visit_frequency_level;

	public String getVisit_frequency_level() {
		return visit_frequency_level;
	}

	public void setVisit_frequency_level(String visit_frequency_level) {
		this.visit_frequency_level = visit_frequency_level;
	}
	
}
