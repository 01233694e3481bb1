/*
 * Carries a list of rule configurations, stored as embedded subdocuments under RULES. It has no
 * @Entity annotation, so it exists only inside another document.
 */
package com.galleto.datacenter.dal.dao.model;

import java.io.Serializable;
import java.util.List;

import org.mongodb.morphia.annotations.Embedded;

/**
 * 同盾事件配置及其规则
 */
public class TdEventConf implements Serializable {

    @Embedded("RULES")
    private List<TdRuleConfig> rules;

    public List<TdRuleConfig> getRules() {
        return rules;
    }

    public void setRules(List<TdRuleConfig> rules) {
        this.rules = rules;
    }
}
