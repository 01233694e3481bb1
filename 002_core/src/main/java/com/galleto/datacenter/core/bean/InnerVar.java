/*
 * Holds one named value as key, keyCn and an untyped Object, with a no-argument constructor and
 * plain accessors.
 */
package com.galleto.datacenter.core.bean;

public class InnerVar {
	
	private String key;
	
	private String keyCn;
	
	private Object val;

	
	public String getKey() {
		return key;
	}


	public void setKey(String key) {
		this.key = key;
	}


	public String getKeyCn() {
		return keyCn;
	}


	public void setKeyCn(String keyCn) {
		this.keyCn = keyCn;
	}


	public Object getVal() {
		return val;
	}


	public void setVal(Object val) {
		this.val = val;
	}


	public InnerVar() {
		
	}
}
