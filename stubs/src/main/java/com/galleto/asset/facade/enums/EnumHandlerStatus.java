package com.galleto.asset.facade.enums;

/**
 * Stand-in for the asset service's facade (com.galleto.asset): the handling state of a repayment
 * serial, as the repay serial events carry it in HANDLER_STATUS.
 */
public enum EnumHandlerStatus {

    SUCCESS("SUCCESS", "处理成功");

    private final String code;

    private final String description;

    EnumHandlerStatus(String code, String description) {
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
