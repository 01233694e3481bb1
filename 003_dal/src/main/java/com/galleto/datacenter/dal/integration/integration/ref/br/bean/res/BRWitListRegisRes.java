/*
 * Reply of the registration list lookup: code decides the status BRListImpl assigns, and product
 * binds only from the capitalized "Product" key because the shared mapper matches names
 * case-sensitively.
 */
package com.galleto.datacenter.dal.integration.integration.ref.br.bean.res;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.galleto.datacenter.dal.integration.integration.ref.br.BRResponse;

/**
 * 注册时白名单响应; "Product" 为大写报文字段
 */
public class BRWitListRegisRes extends BRResponse {

	private String code;

	@JsonProperty(value = "Product")
	private Product product;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public Product getProduct() {
		return product;
	}

	public void setProduct(Product product) {
		this.product = product;
	}
}
