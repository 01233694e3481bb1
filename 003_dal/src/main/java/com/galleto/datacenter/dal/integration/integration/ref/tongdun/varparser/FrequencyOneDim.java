/*
 * Maps each frequency-one-dim rule config to a variable holding the first detail's Double result.
 * The variable is keyed by rule code, with the rule name as its display key.
 */
package com.galleto.datacenter.dal.integration.integration.ref.tongdun.varparser;

import cn.fraudmetrix.riskservice.ruledetail.FrequencyOneDimDetail;

import com.galleto.datacenter.dal.dao.model.TdRuleConfig;
import com.galleto.datacenter.dal.integration.integration.bean.ThreeKV;

import java.util.ArrayList;
import java.util.List;

public class FrequencyOneDim extends Paser {

    private static final String type = "frequency_one_dim";

    @Override
    public String getType() {
        return type;
    }

    @Override
    public List<ThreeKV> parse() {

        List<ThreeKV> kvs = new ArrayList<>();
        List<TdRuleConfig> tdRuleConfigs = listRuleConfByType();
        // A null config list returns an empty list, and an empty one gives the same result through
        // the loop.
        if (tdRuleConfigs == null) {
            return kvs;
        }
        for (TdRuleConfig cofig : tdRuleConfigs) {
            String ruleId = cofig.getRuleId();
            List<FrequencyOneDimDetail> frequencyDistinctDetails = findResult(ruleId, FrequencyOneDimDetail.class);
            if (frequencyDistinctDetails == null || frequencyDistinctDetails.isEmpty())
                continue;
            // Only the first detail is used. A null result becomes a null value with no default,
            // and no type is set on the variable.
            Double val = frequencyDistinctDetails.get(0).getResult();
            ThreeKV kv = new ThreeKV();
            String ruleName = cofig.getRuleName();
            String ruleCode = cofig.getRuleCode();
            kv.setKeyCn(ruleName);
            kv.setKey(ruleCode);
            kv.setValue(val);
            kvs.add(kv);
        }
        return kvs;
    }
}
