package cn.fraudmetrix.riskservice;

import cn.fraudmetrix.riskservice.ruledetail.ConditionDetail;
import cn.fraudmetrix.riskservice.ruledetail.RuleDetail;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Tongdun risk service SDK (cn.fraudmetrix.riskservice), which no registry serves:
 * the rule detail reply, the hit rules with their conditions; called members only.
 */
public class RuleDetailResult implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 调用是否成功 */
    private Boolean success;

    /** 命中规则明细 */
    private List<RuleDetail> rules;

    /**
     * The conditions of every rule that are of the given detail type, in rule order.
     */
    public <T> List<T> find(Class<T> clazz) {
        List<T> found = new ArrayList<T>();
        if (rules == null) {
            return found;
        }
        for (RuleDetail rule : rules) {
            if (rule == null || rule.getConditions() == null) {
                continue;
            }
            for (ConditionDetail condition : rule.getConditions()) {
                if (clazz.isInstance(condition)) {
                    found.add(clazz.cast(condition));
                }
            }
        }
        return found;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public List<RuleDetail> getRules() {
        return rules;
    }

    public void setRules(List<RuleDetail> rules) {
        this.rules = rules;
    }
}
