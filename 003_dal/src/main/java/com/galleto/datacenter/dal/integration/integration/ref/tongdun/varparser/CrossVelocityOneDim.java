/*
 * Produces at most one variable, T06_TD_CPHC_FIRST_NUM_QUARTER, from cross-velocity one-dimension
 * rule detail. It finds the rule config by that key, and without a config it returns an empty
 * list.
 */
package com.galleto.datacenter.dal.integration.integration.ref.tongdun.varparser;

import cn.fraudmetrix.riskservice.ruledetail.CrossVelocityOneDimDetail;

import com.galleto.datacenter.dal.dao.model.TdRuleConfig;
import com.galleto.datacenter.dal.integration.integration.bean.ThreeKV;
import com.galleto.datacenter.dal.integration.integration.common.EnumExtVarKey;
import com.galleto.datacenter.dal.integration.integration.common.EnumIcdmDataType;

import java.util.ArrayList;
import java.util.List;

public class CrossVelocityOneDim extends Paser {

    @Override
    public String getType() {
        return "cross_velocity_one_dim";
    }

    @Override
    public List<ThreeKV> parse() {
        List<ThreeKV> arrayList = new ArrayList<>();

        EnumExtVarKey varkey = EnumExtVarKey.T06_TD_CPHC_FIRST_NUM_QUARTER;

        String key = varkey.getKey();
        TdRuleConfig rule = getRule(key);
        if (rule == null) {
            return arrayList;
        }
        List<CrossVelocityOneDimDetail> result = findResult(rule.getRuleId(), CrossVelocityOneDimDetail.class);
        // If no detail came back, the NUM default is stored; otherwise the first detail's result
        // is stored as-is, even when null.
        Object val = EnumIcdmDataType.NUM.getDefaultVal();
        if (result != null && !result.isEmpty()) {
            CrossVelocityOneDimDetail crossVelocityOneDimDetail = result.get(0);
            val = crossVelocityOneDimDetail.getResult();
        }

        ThreeKV kv = new ThreeKV();
        // Unlike the other parsers, the key and display name come from the enum rather than the
        // rule config, and no type is set.
        kv.setKeyCn(varkey.getKeyCn());
        kv.setKey(varkey.getKey());
        kv.setValue(val);
        arrayList.add(kv);
        return arrayList;
    }
}
