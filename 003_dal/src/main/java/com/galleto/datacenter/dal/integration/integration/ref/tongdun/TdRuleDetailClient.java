/*
 * Queries rule details for a risk decision by its sequence id, either for all hit rules using the
 * partner key or for one rule using the secret key. The GET reply is read by hand. Each rule
 * becomes a RuleDetail, and each of its conditions is mapped to the detail class registered for
 * its type string, falling back to the base ConditionDetail. Failures are logged, not thrown, and
 * come back as an unsuccessful result.
 */
package com.galleto.datacenter.dal.integration.integration.ref.tongdun;

import cn.fraudmetrix.riskservice.RuleDetailResult;
import cn.fraudmetrix.riskservice.object.Environment;
import cn.fraudmetrix.riskservice.ruledetail.AssociationPartnerDetail;
import cn.fraudmetrix.riskservice.ruledetail.ConditionDetail;
import cn.fraudmetrix.riskservice.ruledetail.CrossVelocityOneDimDetail;
import cn.fraudmetrix.riskservice.ruledetail.FrequencyDistinctDetail;
import cn.fraudmetrix.riskservice.ruledetail.FrequencyOneDimDetail;
import cn.fraudmetrix.riskservice.ruledetail.RuleDetail;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galleto.datacenter.dal.integration.integration.common.util.WebUtils;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 同盾规则详情接口: 按风险决策的序列号查询命中规则的条件明细, 条件按其 type 映射为对应的明细类
 */
public class TdRuleDetailClient {

    private static final Log log = TenantLog.get(TdRuleDetailClient.class);

    /**
     * 条件类型与明细类, 类型名与 varparser 中各解析类的 getType 一致
     */
    private static final Map<String, Class<? extends ConditionDetail>> CONDITION_TYPES = new HashMap<>();
    static {
        // Filled once in the static block and only read afterwards.
        CONDITION_TYPES.put("association_partner", AssociationPartnerDetail.class);
        CONDITION_TYPES.put("cross_velocity_one_dim", CrossVelocityOneDimDetail.class);
        CONDITION_TYPES.put("frequency_distinct", FrequencyDistinctDetail.class);
        CONDITION_TYPES.put("frequency_one_dim", FrequencyOneDimDetail.class);
    }

    private final String partnerCode;

    private final Environment env;

    private TdRuleDetailClient(String partnerCode, Environment env) {
        this.partnerCode = partnerCode;
        this.env = env;
    }

    /**
     * Each call builds a new client, and nothing is cached.
     */
    public static TdRuleDetailClient getInstance(String partnerCode, Environment env) {
        return new TdRuleDetailClient(partnerCode, env);
    }

    /**
     * 以商户密钥查询序列号下全部命中规则
     */
    public RuleDetailResult execute(String partnerKey, String sequenceId) {
        // Query keys are kept in insertion order so the GET query string has a stable order.
        Map<String, Object> query = new LinkedHashMap<String, Object>();
        query.put("partner_code", partnerCode);
        query.put("partner_key", partnerKey);
        query.put("sequence_id", sequenceId);
        return query(query);
    }

    /**
     * 以应用密钥查询序列号下某一规则
     */
    public RuleDetailResult execute(String secretKey, String sequenceId, String ruleId) {
        Map<String, Object> query = new LinkedHashMap<String, Object>();
        query.put("partner_code", partnerCode);
        query.put("secret_key", secretKey);
        query.put("sequence_id", sequenceId);
        query.put("rule_id", ruleId);
        return query(query);
    }

    /**
     * 调用失败时返回未成功的结果(success=false)
     */
    private RuleDetailResult query(Map<String, Object> query) {
        // Success starts as false, so if the call or parse throws, the returned object reports
        // failure with no rules.
        RuleDetailResult result = new RuleDetailResult();
        result.setSuccess(false);
        try {
            String text = WebUtils.doGet(env.getRuleDetailUrl(), query, "UTF-8", 3000, 15000);
            JSONObject reply = JSON.parseObject(text);
            // Success is set before the rules are read, so an error while mapping rules leaves the
            // reported success value in place and the rules unset.
            result.setSuccess(reply.getBoolean("success"));
            JSONArray rules = reply.getJSONArray("rules");
            // With no rules array in the reply, rules stay unset instead of becoming an empty
            // list.
            if (rules != null) {
                List<RuleDetail> details = new ArrayList<RuleDetail>();
                for (int i = 0; i < rules.size(); i++) {
                    details.add(toRuleDetail(rules.getJSONObject(i)));
                }
                result.setRules(details);
            }
        } catch (Exception e) {
            log.warn(e, "[同盾]规则详情调用{}异常", env.getRuleDetailUrl());
        }
        return result;
    }

    /**
     * Builds one RuleDetail from its rule_id and conditions; a rule without a conditions array
     * gets an empty list, never null.
     */
    private RuleDetail toRuleDetail(JSONObject rule) {
        RuleDetail detail = new RuleDetail();
        detail.setRuleId(rule.getString("rule_id"));
        List<ConditionDetail> conditions = new ArrayList<ConditionDetail>();
        JSONArray items = rule.getJSONArray("conditions");
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                JSONObject item = items.getJSONObject(i);
                // The type string selects the class: "frequency_one_dim" maps to
                // FrequencyOneDimDetail, while an unknown or missing type returns null from the
                // map and falls back to ConditionDetail, keeping only the base fields.
                Class<? extends ConditionDetail> type = CONDITION_TYPES.get(item.getString("type"));
                // toJavaObject fills the chosen class from the JSON fields by name, and fields
                // with no matching property are skipped.
                conditions.add(item.toJavaObject(type == null ? ConditionDetail.class : type));
            }
        }
        detail.setConditions(conditions);
        return detail;
    }
}
