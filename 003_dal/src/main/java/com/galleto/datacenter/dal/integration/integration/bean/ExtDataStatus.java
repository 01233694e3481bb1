/*
 * Status codes for an external call with their descriptions. find does a linear scan over
 * values().
 */
package com.galleto.datacenter.dal.integration.integration.bean;

public enum ExtDataStatus {
            SUCCESS("200", "调用成功"), FAIL("400", "调用失败"), NODATA("300", "无数据"), ERROR("500", "外部系统异常"),;

    private String code;
    private String desc;

    ExtDataStatus(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Returns null for an unknown code and for a null code, since equals(null) is false, so
     * callers must check before use.
     */
    public static ExtDataStatus find(String code) {
        for (ExtDataStatus frs : ExtDataStatus.values()) {
            if (frs.getCode().equals(code)) {
                return frs;
            }
        }
        return null;
    }
}
