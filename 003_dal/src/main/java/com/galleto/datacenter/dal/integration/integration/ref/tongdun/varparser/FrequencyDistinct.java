/*
 * Maps each frequency-distinct rule config to a variable holding the first detail's Double result.
 * The variable is keyed by rule code, with the rule name as its display key.
 */
package com.galleto.datacenter.dal.integration.integration.ref.tongdun.varparser;

import cn.fraudmetrix.riskservice.ruledetail.FrequencyDistinctDetail;

import com.galleto.datacenter.dal.dao.model.TdRuleConfig;
import com.galleto.datacenter.dal.integration.integration.bean.ThreeKV;

import java.util.ArrayList;
import java.util.List;

public class FrequencyDistinct extends Paser {

    private final static String type = "frequency_distinct";

    @Override
    public String getType() {
        return type;
    }

    @Override
    public List<ThreeKV> parse() {

        List<ThreeKV> kvs = new ArrayList<>();
        List<TdRuleConfig> tdRuleConfigs = listRuleConfByType();
        for (TdRuleConfig cofig : tdRuleConfigs) {
            String ruleId = cofig.getRuleId();

            List<FrequencyDistinctDetail> frequencyDistinctDetails = findResult(ruleId, FrequencyDistinctDetail.class);

            // Rules with no detail are skipped. A null result is stored as a null value, not
            // replaced by a default.
            if (frequencyDistinctDetails != null && !frequencyDistinctDetails.isEmpty()) {
                Double val = frequencyDistinctDetails.get(0).getResult();
                ThreeKV kv = new ThreeKV();
                String ruleCode = cofig.getRuleCode();
                String ruleName = cofig.getRuleName();
                kv.setKeyCn(ruleName);
                kv.setKey(ruleCode);
                kv.setValue(val);
                kvs.add(kv);
            }
        }
        return kvs;
    }
}
