/*
 * Extends EventPojo with one string that holds an event's JSON body.
 */
package com.galleto.datacenter.facade.pojo;

public class EventJsonPojo extends EventPojo {

	/**
	 * Package-private, so other classes in this package can read it without the getter.
	 */
	String eventJsonContext;

	public String getEventJsonContext() {
		return eventJsonContext;
	}

	public void setEventJsonContext(String eventJsonContext) {
		this.eventJsonContext = eventJsonContext;
	}
}
