/*
 * One rule entry with an id, code, name and type, stored as an embedded subdocument, for example
 * in the RULES list of TdEventConf. The @Property values fix the stored keys. Renaming a Java
 * field is therefore harmless, but changing an annotation value stops existing documents from
 * mapping to that field.
 */
package com.galleto.datacenter.dal.dao.model;

import java.io.Serializable;

import org.mongodb.morphia.annotations.Property;

/**
 * 同盾规则配置
 */
public class TdRuleConfig implements Serializable {

    @Property("RULE_ID")
    private String ruleId;

    @Property("RULE_CODE")
    private String ruleCode;

    @Property("RULE_NAME")
    private String ruleName;

    @Property("RULE_TYPE")
    private String ruleType;

    public String getRuleId() {
        return ruleId;
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

    public String getRuleCode() {
        return ruleCode;
    }

    public void setRuleCode(String ruleCode) {
        this.ruleCode = ruleCode;
    }

    public String getRuleName() {
        return ruleName;
    }

    public void setRuleName(String ruleName) {
        this.ruleName = ruleName;
    }

    public String getRuleType() {
        return ruleType;
    }

    public void setRuleType(String ruleType) {
        this.ruleType = ruleType;
    }
}
