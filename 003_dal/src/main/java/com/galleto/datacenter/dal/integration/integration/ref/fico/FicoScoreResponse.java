/*
 * Carries retCode, score, scoreID and reason codes from the score reply, plus the raw text in
 * orgiData; score stays a string, so callers parse it themselves.
 */
package com.galleto.datacenter.dal.integration.integration.ref.fico;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * FICO评分响应: retCode "999" 为无评分, resonCodeList 为评分原因码
 */
public class FicoScoreResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	private String retCode;

	private String score;

	private String scoreID;

	/**
	 * Starts as an empty list so a new instance never returns null here; the setter can still
	 * store null, which FicoScore replaces with an empty list.
	 */
	private List<String> resonCodeList = new ArrayList<String>();

	/** 原始报文 */
	private String orgiData;

	public String getRetCode() {
		return retCode;
	}

	public void setRetCode(String retCode) {
		this.retCode = retCode;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getScoreID() {
		return scoreID;
	}

	public void setScoreID(String scoreID) {
		this.scoreID = scoreID;
	}

	public List<String> getResonCodeList() {
		return resonCodeList;
	}

	public void setResonCodeList(List<String> resonCodeList) {
		this.resonCodeList = resonCodeList;
	}

	public String getOrgiData() {
		return orgiData;
	}

	public void setOrgiData(String orgiData) {
		this.orgiData = orgiData;
	}
}
