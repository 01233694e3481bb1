package com.galleto.lang.common.base.enums;

/**
 * Stand-in for the maker's base library (com.galleto.lang): the kind of a failed call.
 */
public enum EnumErrorType {

    SYS_ERR("999999", "系统异常"),
    RPC_ERR("999998", "远程调用异常");

    private final String code;

    private final String description;

    EnumErrorType(String code, String description) {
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
