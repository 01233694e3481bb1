/*
 * Holds the cell, channel_num, company_num, id and meal of a list request as unvalidated strings;
 * the snake_case accessor names let a bean-based JSON mapper emit those keys as written.
 */
package com.galleto.datacenter.dal.integration.integration.ref.br.bean.req;

/**
 * 白名单请求的客户要素, 字段名即报文字段名
 */
public class ReqData1 {

	private String cell;

	private String channel_num;

	private String company_num;

	private String id;

	private String meal;

	public String getCell() {
		return cell;
	}

	public void setCell(String cell) {
		this.cell = cell;
	}

	public String getChannel_num() {
		return channel_num;
	}

	public void setChannel_num(String channel_num) {
		this.channel_num = channel_num;
	}

	public String getCompany_num() {
		return company_num;
	}

	public void setCompany_num(String company_num) {
		this.company_num = company_num;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getMeal() {
		return meal;
	}

	public void setMeal(String meal) {
		this.meal = meal;
	}
}
