package com.galleto.lang.common.base.enums;

/**
 * Stand-in for the maker's base library (com.galleto.lang): the channels a request comes in on.
 */
public enum EnumChannel {

    DISPATCH("DISPATCH", "调度");

    private final String code;

    private final String description;

    EnumChannel(String code, String description) {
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
