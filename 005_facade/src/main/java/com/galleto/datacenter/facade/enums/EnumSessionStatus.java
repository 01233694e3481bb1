/*
 * Lifecycle states of a session, from not started ("0") through handling and done to system error
 * ("3"). find resolves a stored code to its state.
 */
package com.galleto.datacenter.facade.enums;

public enum EnumSessionStatus {

    /* 定义状态类型*/
    UN_SUBMIT("0", "未发起"),
    HANDLING("1", "处理中"),
    DONE("2", "完成"),
    /**
     * Java enum syntax allows the comma before the semicolon, and it adds no constant.
     */
    ERROR("3","系统异常"),;

    /**
     * Returns null for null or unrecognised codes; it does not fall back to UN_SUBMIT.
     */
    public static EnumSessionStatus find(String code) {
        for (EnumSessionStatus frs : EnumSessionStatus.values()) {
            if (frs.getCode().equals(code)) {
                return frs;
            }
        }
        return null;
    }

    private String code;
    private String description;

    EnumSessionStatus(String code, String description) {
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
