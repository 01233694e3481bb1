/*
 * Plain holder for one Baidu black-industry match: whether the lookup matched, the match score,
 * and a nested BlackDetailInfo with the per-degree counts. The match flag and score stay Strings
 * as received, with no parsing here.
 */
package com.galleto.datacenter.dal.integration.integration.ref.baidu.blackasset.bean;

/***
 * 
 * 百度黑产服务结果信息
 * 
 */
public class BlackResult {

	// 黑产地址是否匹配
	private String matchSuccess;
	// 黑产匹配分数
	private String blackScore;
	// 黑产匹配细节
	private BlackDetailInfo detail;

	public String getMatchSuccess() {
		return matchSuccess;
	}

	public void setMatchSuccess(String matchSuccess) {
		this.matchSuccess = matchSuccess;
	}

	public String getBlackScore() {
		return blackScore;
	}

	public void setBlackScore(String blackScore) {
		this.blackScore = blackScore;
	}

	public BlackDetailInfo getDetail() {
		return detail;
	}

	public void setDetail(BlackDetailInfo detail) {
		this.detail = detail;
	}

}
