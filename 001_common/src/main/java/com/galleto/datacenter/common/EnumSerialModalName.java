/*
 * One-constant module table; adding a module means adding a constant with its own code and its own
 * path type.
 */
package com.galleto.datacenter.common;

/**
 * 流水号所属模块: code 拼在流水号前, type 用于序列路径
 */
public enum EnumSerialModalName {

    DATA_CENTER("DC", "dc");

    private final String code;

    private final String type;

    EnumSerialModalName(String code, String type) {
        this.code = code;
        this.type = type;
    }

    public String getCode() {
        return code;
    }

    public String getType() {
        return type;
    }
}
