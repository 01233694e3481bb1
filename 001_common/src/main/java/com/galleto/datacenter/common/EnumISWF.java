/*
 * Flag with two string values, "1" and "0", recording whether data was loaded by actually calling
 * an outside interface.
 */
package com.galleto.datacenter.common;

/**
 * 是否实际调用第三方接口加载数据
 */
public enum EnumISWF {

    IS_WF("1", "调用接口加载"),
    IS_NOT_WF("0", "未调用接口");

    private final String value;

    private final String description;

    EnumISWF(String value, String description) {
        this.value = value;
        this.description = description;
    }

    public String getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }
}
