package com.galleto.flow.pojo.enums;

/**
 * Stand-in for the flow (work-order) service's facade (com.galleto.flow): the business type of an
 * application.
 */
public enum EnumJinjianBizType {

    CREDIT("0", "授信"),
    GETCASH("1", "提现");

    private final String code;

    private final String description;

    EnumJinjianBizType(String code, String description) {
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
