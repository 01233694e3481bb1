/*
 * Holds the segment type, score, four labels and grzz of a list result, all as strings. score is
 * text, so any caller needing a number must parse it and handle null or non-numeric values; an
 * absent label stays null rather than empty.
 */
package com.galleto.datacenter.dal.integration.integration.ref.br.bean.res;

/**
 * 白名单结果中的客群类型、得分、标签与个人资质
 */
public class Result {

	private String type;

	private String score;

	private String label1;

	private String label2;

	private String label3;

	private String label4;

	private String grzz;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getLabel1() {
		return label1;
	}

	public void setLabel1(String label1) {
		this.label1 = label1;
	}

	public String getLabel2() {
		return label2;
	}

	public void setLabel2(String label2) {
		this.label2 = label2;
	}

	public String getLabel3() {
		return label3;
	}

	public void setLabel3(String label3) {
		this.label3 = label3;
	}

	public String getLabel4() {
		return label4;
	}

	public void setLabel4(String label4) {
		this.label4 = label4;
	}

	public String getGrzz() {
		return grzz;
	}

	public void setGrzz(String grzz) {
		this.grzz = grzz;
	}
}
