/*
 * Holds repayment plan status codes "1" to "7". RepayPlanUpdateEventWrapper treats 4 and 5 as
 * overdue and 3, 6 and 7 as settled, so 1 and 2 fall in neither group.
 */
package com.galleto.datacenter.core.tag;

public enum EnumRepayPlanStatus{
	UNREPAY("1","待还款"),
	PART_REPAY("2","部分还款"),
	REPAY("3","已还款"),
	OVERDUE("4","逾期"),
	OVERDUE_PART_REPAY("5","逾期部分还款"),
	OVERDUE_REPAY("6","逾期还款"),
	SETTLE("7","已结清");
	;
	private String code;
	private String description;
	private EnumRepayPlanStatus(String code, String description) {
		this.code = code;
		this.description = description;
	}
	/**
	 * Returns null for an unknown or null code.
	 */
	public static EnumRepayPlanStatus find(String code){
		for (EnumRepayPlanStatus tempEnum : EnumRepayPlanStatus.values()) {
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
