/*
 * Holds a Geo reply split into head and body parts, plus orginData, a field for the raw reply
 * text.
 */
package com.galleto.datacenter.dal.integration.integration.ref.geo;

public class GeoResponse {
	
	private String orginData;	
    private GeoHead head;
    private GeoBody body;
	public GeoBody getBody() {
		return body;
	}

	public void setBody(GeoBody body) {
		this.body = body;
	}

	public String getOrginData() {
		return orginData;
	}

	public void setOrginData(String orginData) {
		this.orginData = orginData;
	}

	public GeoHead getHead() {
		return head;
	}

	public void setHead(GeoHead head) {
		this.head = head;
	}
    
}
