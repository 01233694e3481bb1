/*
 * Names the keys under which risk-control results are read, each pairing a raw key string with a
 * Chinese label.
 */
package com.galleto.datacenter.common;

/**
 * 风控结果key定义
 */
public enum RiskResultKey {

    /**
     * 授信审批结果
     */
    WORK_FLOW("OUT_WORKFLOWCODE", "授信审批结果"),

    /**
     * 风控请求流程流水号
     */
    WORKSHEET_ID("WORKSHEET_ID", "流程编号"),

    /**
     * 风控反馈的审批流程结果
     */
    APPROVE_RESULT("T03_FINALDECISION", "审批结果"),

    /**
     * 风控三方请求结果
     */
    EXT_DATA_KEY("EXT_DATA_KEY", "第三方数据结果"),


    /**
     * 风控反馈的欺诈风险结果
     */
    OUT_FRAUDRISKLEVEL("OUT_FRAUDRISKLEVEL", "欺诈风险等级"),

    /**
     * 风控反馈的命中规则
     */
    OUT_REASONCODE("OUT_REASONCODE", "命中规则"),

    /**
     * 风控反馈的授信额度
     */
    OUT_CREDITLIMIT("OUT_CREDITLIMIT", "授信额度"),

    /**
     * 风控反馈的提现审批额度
     */
    OUT_CASHCREDITLIMIT("OUT_CASHCREDITLIMIT", "提现审批额度"),

    /**
     * 风控反馈的信审提示代码
     */
    OUT_FRCODE("OUT_FRCODE", "信审提示代码"),

    /**
     * 风控反馈的授信风险结果
     */
    OUT_CREDITRISKLEVEL("OUT_CREDITRISKLEVEL", "风险等级");


    /**
     * Raw key string. For WORK_FLOW ("OUT_WORKFLOWCODE") and APPROVE_RESULT ("T03_FINALDECISION")
     * it differs from the constant name, so look results up with getKey() rather than name().
     */
    private String key;

    private String keyCn;


    RiskResultKey(String key, String keyCn) {
        this.key = key;
        this.keyCn = keyCn;
    }

    public String getKey() {
        return key;
    }

    /**
     * Enum constants are single shared instances, so a call to setKey or setKeyCn changes the
     * value every user of that constant sees for the rest of the run.
     */
    public void setKey(String key) {
        this.key = key;
    }

    public String getKeyCn() {
        return keyCn;
    }

    public void setKeyCn(String keyCn) {
        this.keyCn = keyCn;
    }
}
