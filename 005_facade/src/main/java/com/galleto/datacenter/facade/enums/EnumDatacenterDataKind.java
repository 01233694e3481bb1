/*
 * Lists the categories of collected data, each with a string code and a Chinese label. find
 * resolves a code back to its constant; for example, "BIZ_0002" gives DATA_BIZ_UNREALTIME.
 */
package com.galleto.datacenter.facade.enums;

/**
 * 数据采集类型
 */
public enum EnumDatacenterDataKind {

    /* 定义数据采集类型*/
    DATA_THREE("THREE_0001", "第三方数据"),
    DATA_BIZ_REALTIME("BIZ_0001", "业务实时数据"),
    DATA_CURRENT("CURRENT_0001", "准实时欺诈数据"),
    DATA_BIZ_UNREALTIME("BIZ_0002", "业务非实时数据");

    /**
     * Matches the code exactly and case-sensitively. Null, or an unmatched code such as
     * "biz_0001", returns null, so callers must check the result before use.
     */
    public static EnumDatacenterDataKind find(String code) {
        for (EnumDatacenterDataKind frs : EnumDatacenterDataKind.values()) {
            if (frs.getCode().equals(code)) {
                return frs;
            }
        }
        return null;
    }

    private String code;
    private String description;

    EnumDatacenterDataKind(String code, String description) {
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
