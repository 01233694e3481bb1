/*
 * Certificate types, with one constant whose code equals its name. match returns it for
 * "IDENTITY_CARD" and null for any other input, including null.
 */
package com.galleto.datacenter.facade.enums;

public enum EnumIcdmCertType {
	IDENTITY_CARD("IDENTITY_CARD","身份证");
	
	private String code;
	private String remark;
	EnumIcdmCertType(String code, String remark) {
		this.code = code;
		this.remark = remark;
	}
	public static EnumIcdmCertType match(String code){
		for(EnumIcdmCertType engine:EnumIcdmCertType.values()){
			if(engine.getCode().equals(code)){
				return engine;
			}
		}
		return null;
	}
	public String getCode() {
		return code;
	}
	public String getRemark() {
		return remark;
	}
	
}
