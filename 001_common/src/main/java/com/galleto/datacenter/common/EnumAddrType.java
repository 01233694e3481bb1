/*
 * Maps the two address codes to enum constants, each with a display description.
 */
package com.galleto.datacenter.common;

/***************************************************
 * 地址类型
 */
public enum EnumAddrType {
    COMPANY_ADDR("21","单位地址"),
    HOME_ADDR("22","住宅地址")
    ;

    private String code;
    private String description;

    EnumAddrType(String code, String description) {
        this.code = code;
        this.description = description;
    }

    /**
     * Scans both constants and returns the one whose code equals the argument. Any other code,
     * including null, gives null.
     */
    public static EnumAddrType find(String code) {
        for (EnumAddrType frs : EnumAddrType.values()) {
            if (frs.getCode().equals(code))
                return frs;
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
