/*
 * Whitelist source flags keyed by the codes "0" to "4", each with a Chinese label. find resolves a
 * code to its flag.
 */
package com.galleto.datacenter.facade.enums;

public enum EnumWhite {
	
    /* 定义白名单标识*/
	GEO ("0", "集奥"),
	WO ("1", "联通"),
	BR ("2", "百融"),
	WDZX ("3", "万达征信"),
	RH ("4", "融慧金科");

	/**
	 * Exact string match. Null, or any code outside "0" to "4", returns null.
	 */
	public static EnumWhite find(String code) {
		for (EnumWhite frs : EnumWhite.values()) {
			if (frs.getCode().equals(code)) {
				return frs;
			}
		}
		return null;
	}
	
	private String code;
	private String description;
	EnumWhite(String code, String description) {
		this.code = code;
		this.description = description;
	}
	public String getCode() {
		return code;
	}
	public String getDescription() {
		return description;
	}

}
