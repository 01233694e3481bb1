/*
 * Result of a risk decision code query: fraud and credit risk levels as strings, a list of
 * decision codes, and a map of named decision outputs.
 */
package com.galleto.datacenter.facade.response;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 查询风险决策码返回结果
 */
public class QueryCreditCodeResponse implements Serializable {

    /** 反欺诈风险等级 **/
    private String fraudriskLevel;

    /** 信用风险等级 **/
    private String creditriskLevel;

    /** 风险决策码集合 **/
    private List<String> ruleCode;

    /** 风险决策结果集合 **/
    private Map<String, Object> riskOut;

    /**
     * This returns the stored map itself, so changes made through it alter this response. Values
     * are Object-typed and must be cast to whatever type the producer put in.
     */
    public Map<String, Object> getRiskOut() {
        return riskOut;
    }

    public void setRiskOut(Map<String, Object> riskOut) {
        this.riskOut = riskOut;
    }

    public String getCreditriskLevel() {
        return creditriskLevel;
    }

    public void setCreditriskLevel(String creditriskLevel) {
        this.creditriskLevel = creditriskLevel;
    }

    public String getFraudriskLevel() {
        return fraudriskLevel;
    }

    public void setFraudriskLevel(String fraudriskLevel) {
        this.fraudriskLevel = fraudriskLevel;
    }

    /**
     * The list is held by reference and is null until set.
     */
    public List<String> getRuleCode() {
        return ruleCode;
    }

    public void setRuleCode(List<String> ruleCode) {
        this.ruleCode = ruleCode;
    }
}
