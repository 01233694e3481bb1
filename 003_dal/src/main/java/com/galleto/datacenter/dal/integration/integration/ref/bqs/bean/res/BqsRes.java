/*
 * Carries the anti-fraud score reply as three strings (result code, final decision, final score)
 * on top of the fields from BqsResponse; the score is kept as text, so callers parse it
 * themselves.
 */
package com.galleto.datacenter.dal.integration.integration.ref.bqs.bean.res;

import com.galleto.datacenter.dal.integration.integration.ref.bqs.BqsResponse;

import java.io.Serializable;

/**
 * 白骑士反欺诈分查询结果
 */
public class BqsRes extends BqsResponse implements Serializable {

	/**
	 * Fixed at 1 so serialized instances stay readable as long as the fields are unchanged.
	 */
	private static final long serialVersionUID = 1L;

	/** 结果码, BQS000/CCOM1000为成功 */
	private String resultCode;

	/** 最终决策 */
	private String finalDecision;

	/** 最终评分 */
	private String finalScore;

	public String getResultCode() {
		return resultCode;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public String getFinalDecision() {
		return finalDecision;
	}

	public void setFinalDecision(String finalDecision) {
		this.finalDecision = finalDecision;
	}

	public String getFinalScore() {
		return finalScore;
	}

	public void setFinalScore(String finalScore) {
		this.finalScore = finalScore;
	}
}
