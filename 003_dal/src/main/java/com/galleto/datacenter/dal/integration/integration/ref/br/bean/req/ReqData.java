/*
 * Holds the cell, id and name of one scoring request as unvalidated strings; any field left unset
 * stays null.
 */
package com.galleto.datacenter.dal.integration.integration.ref.br.bean.req;

/**
 * 评分请求的客户要素
 */
public class ReqData {

	private String cell;

	private String id;

	private String name;

	public String getCell() {
		return cell;
	}

	public void setCell(String cell) {
		this.cell = cell;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
