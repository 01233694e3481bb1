/*
 * Maps the lookup reply; ignoreUnknown keeps extra JSON fields from failing deserialization.
 * status and data come from the JSON, while rawMessage is filled afterwards by DanluServiceImpl
 * with the whole reply text.
 */
package com.galleto.datacenter.dal.integration.integration.ref.danlu;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * 丹露查询响应: status "0" 为成功, data 为空表示无记录; rawMessage 为原始报文
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DanluResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	private String status;

	private DanluCustomerInfo data;

	private String rawMessage;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public DanluCustomerInfo getData() {
		return data;
	}

	public void setData(DanluCustomerInfo data) {
		this.data = data;
	}

	public String getRawMessage() {
		return rawMessage;
	}

	public void setRawMessage(String rawMessage) {
		this.rawMessage = rawMessage;
	}
}
