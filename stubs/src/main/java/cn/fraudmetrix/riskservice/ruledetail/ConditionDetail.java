package cn.fraudmetrix.riskservice.ruledetail;

import java.io.Serializable;

/**
 * Stand-in for the Tongdun risk service SDK (cn.fraudmetrix.riskservice), which no registry serves:
 * one condition of a hit rule in the rule detail reply; its subclasses carry the detail of each
 * condition type.
 */
public class ConditionDetail implements Serializable {

    private static final long serialVersionUID = 1L;
}
