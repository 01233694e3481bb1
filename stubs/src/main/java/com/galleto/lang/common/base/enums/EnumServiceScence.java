package com.galleto.lang.common.base.enums;

/**
 * Stand-in for the maker's base library (com.galleto.lang): the scene a request is made in.
 */
public enum EnumServiceScence {

    APPLY("APPLY", "申请"),
    ASYNCTASK("ASYNCTASK", "异步任务"),
    CAPITAL("CAPITAL", "资金"),
    CONFIRM("CONFIRM", "确认"),
    QUERY("QUERY", "查询");

    private final String code;

    private final String description;

    EnumServiceScence(String code, String description) {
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
