/*
 * Authorization states: "0" means done, "1" means not authorized and "2" means unknown. match
 * turns a code into its state.
 */
package com.galleto.datacenter.facade.enums;

/**
 * @desc 芝麻授权状态
 */

public enum EnumZmAuthype {
	AUTH_DONE("0", "授权完成"),
	NOT_AUTH("1", "未授权"),
	AUTH_UNKNOW("2","未知");
	
	private String code;
	private String remark;
	EnumZmAuthype(String code, String remark) {
		this.code = code;
		this.remark = remark;
	}
	/**
	 * Returns null for null or unmatched codes. That result differs from AUTH_UNKNOW, the explicit
	 * unknown state with code "2".
	 */
	public static EnumZmAuthype match(String code){
		for(EnumZmAuthype engine:EnumZmAuthype.values()){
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
