/*
 * Holds one address-verification entry as seven string fields with plain getters and setters, and
 * no logic between them. Values such as distance, confidence and inactiveDay are kept as text and
 * never parsed here, so a caller that needs numbers must convert them and handle null or
 * non-numeric text itself.
 */
package com.galleto.datacenter.dal.integration.integration.ref.baidu.lbs.bean;

public class LBSAddressBean {
	//距离
	private String distance;
	//验证结果
	private String verify_result;
	
	//置信度
	private String confidence;
	
	//有效性
	private String validity;
	
	//匹配级别
	private String match_level;
	
	//出现次数
	private String frequency;
	
	//连续多少天没有刷新
	private String inactiveDay;
	

	/**
	 * The only constructor, so the class keeps a public no-argument constructor and every field
	 * starts as null until its setter is called.
	 */
	public LBSAddressBean() {
		super();
	}
	
	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}
	
	/**
	 * Accessor names keep the underscore, so the bean property names are verify_result and
	 * match_level rather than camel case.
	 */
	public String getVerify_result() {
		return verify_result;
	}

	public void setVerify_result(String verify_result) {
		this.verify_result = verify_result;
	}

	public String getConfidence() {
		return confidence;
	}

	public void setConfidence(String confidence) {
		this.confidence = confidence;
	}

	public String getValidity() {
		return validity;
	}

	public void setValidity(String validity) {
		this.validity = validity;
	}

	public String getMatch_level() {
		return match_level;
	}

	public void setMatch_level(String match_level) {
		this.match_level = match_level;
	}

	public String getFrequency() {
		return frequency;
	}

	public void setFrequency(String frequency) {
		this.frequency = frequency;
	}

	public String getInactiveDay() {
		return inactiveDay;
	}

	public void setInactiveDay(String inactiveDay) {
		this.inactiveDay = inactiveDay;
	}

}
