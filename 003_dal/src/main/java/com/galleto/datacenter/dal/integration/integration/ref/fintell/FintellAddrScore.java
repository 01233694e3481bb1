/*
 * Holds the address match result: matchTag as text and, for the apply, home and work addresses, a
 * score and a range score each. All scores are Double wrappers, so a value missing from the reply
 * stays null, distinct from 0.0.
 */
package com.galleto.datacenter.dal.integration.integration.ref.fintell;

import java.io.Serializable;

/**
 * 融慧地址层验证结果: 设备地址匹配结果及申请/家/单位地址的可信度与距离分
 */
public class FintellAddrScore implements Serializable {

	private static final long serialVersionUID = 1L;

	private String matchTag;

	/**
	 * Unboxing a null score into a primitive double throws NullPointerException, so check each
	 * getter before doing arithmetic.
	 */
	private Double scoreApply;

	private Double scoreApplyRange;

	private Double scoreHome;

	private Double scoreHomeRange;

	private Double scoreWork;

	private Double scoreWorkRange;

	public String getMatchTag() {
		return matchTag;
	}

	public void setMatchTag(String matchTag) {
		this.matchTag = matchTag;
	}

	public Double getScoreApply() {
		return scoreApply;
	}

	public void setScoreApply(Double scoreApply) {
		this.scoreApply = scoreApply;
	}

	public Double getScoreApplyRange() {
		return scoreApplyRange;
	}

	public void setScoreApplyRange(Double scoreApplyRange) {
		this.scoreApplyRange = scoreApplyRange;
	}

	public Double getScoreHome() {
		return scoreHome;
	}

	public void setScoreHome(Double scoreHome) {
		this.scoreHome = scoreHome;
	}

	public Double getScoreHomeRange() {
		return scoreHomeRange;
	}

	public void setScoreHomeRange(Double scoreHomeRange) {
		this.scoreHomeRange = scoreHomeRange;
	}

	public Double getScoreWork() {
		return scoreWork;
	}

	public void setScoreWork(Double scoreWork) {
		this.scoreWork = scoreWork;
	}

	public Double getScoreWorkRange() {
		return scoreWorkRange;
	}

	public void setScoreWorkRange(Double scoreWorkRange) {
		this.scoreWorkRange = scoreWorkRange;
	}
}
