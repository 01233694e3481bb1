package com.galleto.lang.common.base.enums;

/**
 * Stand-in for the maker's base library (com.galleto.lang): the outcome of a call, carried by every response.
 */
public enum EnumResponseType {

    SUCCESS("000000", "成功"),
    VALIDATE_ERR("000001", "参数校验失败"),
    BIZ_ERR("000002", "业务异常"),
    SYS_ERR("000003", "系统异常");

    private final String code;

    private final String description;

    EnumResponseType(String code, String description) {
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
