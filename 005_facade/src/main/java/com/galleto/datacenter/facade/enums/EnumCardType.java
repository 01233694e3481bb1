/*
 * Card type enum with a single constant, PRIMARY_CARD, which pairs the code "1" with a Chinese
 * description.
 */
package com.galleto.datacenter.facade.enums;

/**
 * 银行卡类型
 */
public enum EnumCardType {

    PRIMARY_CARD("1", "主卡");

    private String code;

    private String description;

    EnumCardType(String code, String description) {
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
