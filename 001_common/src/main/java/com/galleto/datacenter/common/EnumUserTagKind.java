/*
 * Kinds of user tags; the single constant's code equals its constant name, and there is no lookup
 * method, unlike EnumApplyChannel.find.
 */
package com.galleto.datacenter.common;

/**
 * 用户标签类别
 */
public enum EnumUserTagKind {

    USERLOANIVOCE("USERLOANIVOCE", "用户借据标签");

    private final String code;

    private final String description;

    EnumUserTagKind(String code, String description) {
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
