/*
 * Response model that extends BRResponse with a swift number, a code and nested Product and Flag
 * objects. swift_number and code bind to keys of the same name, while Product and Flag arrive
 * under capitalised keys mapped by JsonProperty. Any object absent from the reply stays null, and
 * toString then prints null for it.
 */
package com.galleto.datacenter.dal.integration.integration.ref.br.bean.res;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.galleto.datacenter.dal.integration.integration.ref.br.BRResponse;

public class WhiteList_vRes extends BRResponse {
	private String swift_number;
	private String code;
	@JsonProperty(value = "Product")
	private Product product;
	@JsonProperty(value = "Flag")
	private Flag flag;

	@Override
	public String toString() {
		return "WhiteList_v [swift_number=" + swift_number + ", code=" + code + ", Product=" + product + ", Flag="
				+ flag + "]";
	}

	public void setSwift_number(String swift_number) {
		this.swift_number = swift_number;
	}

	public String getSwift_number() {
		return swift_number;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}

	public void setProduct(Product product) {
		this.product = product;
	}

	public Product getProduct() {
		return product;
	}

	public void setFlag(Flag flag) {
		this.flag = flag;
	}

	public Flag getFlag() {
		return flag;
	}
}
