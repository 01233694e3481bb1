/*
 * Holds a request as a head and a body, both created empty in the constructor so callers can fill
 * them through the getters without setting them first; the setters replace either part.
 */
package com.galleto.datacenter.dal.integration.integration.ref.wd.bean.b224;

import com.galleto.datacenter.dal.integration.integration.ref.wo.bean.req.Body;
import com.galleto.datacenter.dal.integration.integration.ref.wo.bean.req.Head;

public class WdzxReqBean {
	private Body body;
	private Head head;
	public WdzxReqBean() {
		this.head=new Head();
		this.body=new Body();
	}
	public void setBody(Body body) {
		this.body = body;
	}
	public Body getBody() {
		return body;
	}
	public void setHead(Head head) {
		this.head = head;
	}
	public Head getHead() {
		return head;
	}
	@Override
	public String toString() {
		return "WoReqBean [body=" + body + ", head=" + head + "]";
	}
	
	
	

}
