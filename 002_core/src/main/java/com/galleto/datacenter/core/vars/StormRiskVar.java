/*
 * Declares one lookup that turns risk parameters into a list of decision session variables.
 */
package com.galleto.datacenter.core.vars;

import com.galleto.datacenter.dal.dao.model.DecisionSessionVal;
import com.galleto.datacenter.dal.dao.varredis.RiskParams;

import java.util.List;

/**
 * 从风控中获取变量
 */
public interface StormRiskVar {
   List<DecisionSessionVal> list(RiskParams riskParams);
}
