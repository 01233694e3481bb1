/*
 * Holds loan invoice status codes "1" to "3". LoanInvoiceEventWrapper compares the stored status
 * string against the OVERDUE and SETTLE codes.
 */
package com.galleto.datacenter.core.tag;

public enum EnumLoanInvoiceStatus{
	NORMAL("1","正常"),OVERDUE("2","逾期"),SETTLE("3","结清");
	private String code;
	private String description;
	private EnumLoanInvoiceStatus(String code, String description) {
		this.code = code;
		this.description = description;
	}
	/**
	 * Returns null for an unknown or null code.
	 */
	public static EnumLoanInvoiceStatus find(String code){
		for (EnumLoanInvoiceStatus tempEnum : EnumLoanInvoiceStatus.values()) {
			if(tempEnum.getCode().equals(code)){
				return tempEnum;
			}
		}
		return null;
	}
	public String getCode() {
		return code;
	}
	public String getDescription() {
		return description;
	}

}
