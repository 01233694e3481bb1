/*
 * Two kinds of application, credit (code SQ) and cash withdrawal (code TX), each with a Chinese
 * description; find maps a stored code back to its constant.
 */
package com.galleto.datacenter.facade.enums;

/**
 * 授信/提现事件类型
 */
public enum EnumCreditEventType {

    CREDIT("SQ", "授信申请"),
    GETCASH("TX", "提现申请");

    private String code;

    private String description;

    EnumCreditEventType(String code, String description) {
        this.code = code;
        this.description = description;
    }

    /**
     * 按编码查找，null 或未知编码返回 null
     */
    public static EnumCreditEventType find(String code) {
        // A linear scan over values(); equals is called on each constant's code, so a null
        // argument matches nothing and no exception is thrown.
        for (EnumCreditEventType frs : EnumCreditEventType.values()) {
            if (frs.getCode().equals(code)) {
                return frs;
            }
        }
        return null;
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}
