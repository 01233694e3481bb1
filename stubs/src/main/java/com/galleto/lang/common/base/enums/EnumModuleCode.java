package com.galleto.lang.common.base.enums;

/**
 * Stand-in for the maker's base library (com.galleto.lang): the modules of the platform that ask and answer.
 */
public enum EnumModuleCode {

    CREDIT("CREDIT", "授信"),
    DATACENTER("DATACENTER", "数据中心"),
    DC("DC", "数据中心"),
    ICDM("ICDM", "数据管理"),
    WORKORDER("WORKORDER", "工单");

    private final String code;

    private final String description;

    EnumModuleCode(String code, String description) {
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
