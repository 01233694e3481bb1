package cn.fraudmetrix.riskservice.ruledetail;

import java.io.Serializable;
import java.util.List;

/**
 * Stand-in for the Tongdun risk service SDK (cn.fraudmetrix.riskservice), which no registry serves:
 * one hit rule of the rule detail reply with its conditions; called members only.
 */
public class RuleDetail implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 规则ID */
    private String ruleId;

    /** 条件明细 */
    private List<ConditionDetail> conditions;

    public String getRuleId() {
        return ruleId;
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

    public List<ConditionDetail> getConditions() {
        return conditions;
    }

    public void setConditions(List<ConditionDetail> conditions) {
        this.conditions = conditions;
    }
}
