/*
 * Lists data sources, each with a string code and a remark, and finds a source by its code.
 */
package com.galleto.datacenter.common;

/**
 * 数据厂商列表
 */
public enum EnumDataComp {
    /**
     * ETL, USERINTO and EVENT use their own names as codes, while the rest use numeric strings
     * that are compared as text.
     */
    ETL("ETL", "ETL数据t+1"),


    USERINTO("USERINTO","用户进件实时数据"),
    EVENT("EVENT", "埋点实时数据"),

    ZMXY("1", "芝麻信用"),

    FICO("2", "FICO"),

    SEMSETIME("3", "商汤人脸识别"),

    WDCREDIT("4", "万达征信"),

    BR("5", "百融"),

    BQS("6", "白骑士"),

    DANLU("7", "丹露"),

    BAIDU("8", "百度"),

    IDATA_GZ("9","广州智数"),


    QCC("10", "企查查"),

    VQ("11", "房讯通"),

    TONGDUN_CREDIT("90109", "同盾征信"),

    ZZC_CREDIT("90106", "中智诚征信"),

    CALL("20", "自动外呼"),

    LINK_AGE("12", "联动优势"),

    FINTELL("13", "融慧"),

    XIN_YAN("14", "新颜负面拉黑"),

    TONGDUN_BODYGUARD("15", "同盾信贷保镖"),

    ALIOTH("16", "京东玉衡"),

    YZT("17", "一账通"),

    HT_ST_IDVS("21", "红塔调用商汤人脸"),

    TX_ANTI_FRAUD("22", "腾讯反欺诈"),

    QCC_BUSINESS("23", "企查查工商数据"),

    XIN_YAN_RADAR("24", "新颜信用雷达"),

    MF_CODE("25", "墨霏"),
            /**
             * The trailing comma before the semicolon is legal, and new constants go above it.
             */
            ;

    // 成员变量
    private String code;
    private String remark;

    // 构造方法
    EnumDataComp(String code, String remark) {
        this.code = code;
        this.remark = remark;
    }


    /**
     * Returns the first constant whose code equals the argument exactly, so "01" does not match
     * ZMXY's "1". An unknown or null code gives null.
     */
    public static EnumDataComp match(String code) {
        EnumDataComp[] values = EnumDataComp.values();
        for (EnumDataComp val : values) {
            if (val.getCode().equals(code)) {
                return val;
            }
        }
        return null;
    }

    // 普通方法
    public String getCode() {
        return code;
    }

    // 普通方法
    public String getRemark() {
        return remark;
    }
}
