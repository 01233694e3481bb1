/*
 * Maps numeric risk codes from the anti-fraud response to output variable keys and Chinese
 * descriptions; the handler calls findRiskScore for each risk detail and uses the matching
 * constant's key and description.
 */
package com.galleto.datacenter.dal.integration.integration.ref.txantifraud.bean;

public enum EnumRiskScore {
    T06_TX_INTERMEDIARY_AGENT(1,"信贷中介风险等级","T06_TX_INTERMEDIARY_AGENT"),
    T06_TX_LAWBREAKER(2,"不法分子风险等级","T06_TX_LAWBREAKER"),
    T06_TX_FALSE_INFORMATION(3,"虚假资料风险等级","T06_TX_FALSE_INFORMATION"),
    T06_TX_FLEECE(4,"羊毛党风险等级","T06_TX_FLEECE"),
    T06_TX_AUTHENTICA_FAILED(5,"身份认证失败风险等级","T06_TX_AUTHENTICA_FAILED"),
    T06_TX_FALSEHOOD(6,"疑似恶意欺诈风险等级","T06_TX_FALSEHOOD"),
    T06_TX_LIST_BROKEN_PROM(7,"失信名单风险等级","T06_TX_LIST_BROKEN_PROM"),
    T06_TX_ERROR_PAYMENT(8,"异常支付行为风险等级","T06_TX_ERROR_PAYMENT"),
    T06_TX_HOSTILE_ENV(301,"恶意环境风险等级","T06_TX_HOSTILE_ENV"),
    T06_TX_ABNORMAL_BEH(503,"其他异常行为风险等级","T06_TX_ABNORMAL_BEH");

    private int riskCode;
    private String description;
    private String key;

    /**
     * Linear scan over all ten constants that returns the first with an equal code, or null when
     * none match, as for 9 or 302.
     */
    public static EnumRiskScore findRiskScore(int riskCode){
        for (EnumRiskScore riskScore:values()
             ) {
            if(riskScore.getRiskCode()==riskCode){
                return riskScore;
            }
        }
        return null;
    }

    EnumRiskScore(int riskCode, String description, String key) {
        this.riskCode = riskCode;
        this.description = description;
        this.key = key;
    }

    public int getRiskCode() {
        return riskCode;
    }

    /**
     * Enum constants are shared, so changing a code, description or key here alters what
     * findRiskScore matches and what every later caller reads.
     */
    public void setRiskCode(int riskCode) {
        this.riskCode = riskCode;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
