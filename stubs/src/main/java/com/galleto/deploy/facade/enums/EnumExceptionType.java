package com.galleto.deploy.facade.enums;

/**
 * Stand-in for the deploy centre's facade (com.galleto.deploy): the kind of a recorded exception
 * trade.
 */
public enum EnumExceptionType {

    VERIFY("VERIFY", "查证");

    private final String code;

    private final String description;

    EnumExceptionType(String code, String description) {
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
