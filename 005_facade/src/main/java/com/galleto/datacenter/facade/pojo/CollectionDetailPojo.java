/*
 * One collected variable, held as a machine name, a Chinese label and a value, all strings.
 * CollectionPojo keeps a list of these in its detail field.
 */
package com.galleto.datacenter.facade.pojo;

import java.io.Serializable;

public class CollectionDetailPojo implements Serializable {
	

	private String varName;
	private String varCn;
	private String val;
	
	public String getVarName() {
		return varName;
	}
	public void setVarName(String varName) {
		this.varName = varName;
	}
	public String getVarCn() {
		return varCn;
	}
	public void setVarCn(String varCn) {
		this.varCn = varCn;
	}
	public String getVal() {
		return val;
	}
	public void setVal(String val) {
		this.val = val;
	}
	
}
