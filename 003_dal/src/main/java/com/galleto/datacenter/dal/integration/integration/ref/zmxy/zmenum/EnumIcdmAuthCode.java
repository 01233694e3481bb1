/*
 * Zhima authorization modes, each carrying the code string used for it; the one constant's code
 * equals its name.
 */
package com.galleto.datacenter.dal.integration.integration.ref.zmxy.zmenum;

/**
 * 芝麻授权方式
 */
public enum EnumIcdmAuthCode {

    /** H5页面授权 */
    M_H5("M_H5");

    private final String code;

    EnumIcdmAuthCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
