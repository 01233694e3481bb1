package com.galleto.deploy.facade.enums;

/**
 * Stand-in for the deploy centre's facade (com.galleto.deploy): the state of a recorded exception
 * trade.
 */
public enum EnumExceptionStatus {

    DEFAULT("0", "待处理");

    private final String code;

    private final String description;

    EnumExceptionStatus(String code, String description) {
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
