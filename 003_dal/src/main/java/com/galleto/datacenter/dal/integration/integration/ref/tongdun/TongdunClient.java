package com.galleto.datacenter.dal.integration.integration.ref.tongdun;

import cn.fraudmetrix.riskservice.RuleDetailResult;
import cn.fraudmetrix.riskservice.object.RiskResult;

import java.util.Map;

/**
 * 同盾风险决策与规则详情查询
 */
public interface TongdunClient {

    /**
     * 风险决策
     * @param eventId 事件ID
     * @param appParams 业务参数
     */
    RiskResult quryeService(String eventId, Map<String, String> appParams);

    /**
     * 按风险决策的序列号查询规则详情
     */
    RuleDetailResult queryInfo(String sequenceId, TongdunBaseParm param);

    /**
     * 按序列号及规则ID查询规则详情
     */
    RuleDetailResult queryInfo(String sequenceId, String ruleId, TongdunBaseParm param);
}
