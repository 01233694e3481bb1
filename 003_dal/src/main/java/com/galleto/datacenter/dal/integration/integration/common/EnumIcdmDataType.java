/*
 * Lists the three variable data types, each with a code, a Chinese display name and a default
 * value. NUM's default is an Integer, while CHAR and DATE default to a String.
 */
package com.galleto.datacenter.dal.integration.integration.common;

/**
 * 变量数据类型及其默认值
 */
public enum EnumIcdmDataType {

    CHAR("CHAR", "字符型", "NA"),
    NUM("NUM", "数值型", 999999),
    DATE("DATE", "日期型", "NA");

    private String code;

    private String cn;

    private Object defaultVal;

    EnumIcdmDataType(String code, String cn, Object defaultVal) {
        this.code = code;
        this.cn = cn;
        this.defaultVal = defaultVal;
    }

    public String getCode() {
        return code;
    }

    public String getCn() {
        return cn;
    }

    public Object getDefaultVal() {
        return defaultVal;
    }

    /**
     * 按中文名匹配类型, 未知时返回null
     */
    public static EnumIcdmDataType matchByCn(String cn) {
        // Matches the exact Chinese name. A null argument returns null, because equals(null) is
        // false for every constant.
        for (EnumIcdmDataType val : values()) {
            if (val.getCn().equals(cn)) {
                return val;
            }
        }
        return null;
    }
}
