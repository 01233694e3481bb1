/*
 * Wraps one DecisionStep and turns its stored result and request-parameter lists into ordered
 * key/value maps. It also adds new pairs to those lists as StepResult or SetpRequestParm rows
 * tagged with the step id. The risk-level getters and isTurnManual read fixed output keys from the
 * result map.
 */
package com.galleto.datacenter.core.impl;

import com.ccs.riskengine.facade.response.RiskEngineServiceResp;
import com.galleto.datacenter.core.impl.risk.EnumRiskCommand;
import com.galleto.datacenter.dal.dao.model.DecisionStep;
import com.galleto.datacenter.dal.dao.model.SetpRequestParm;
import com.galleto.datacenter.dal.dao.model.StepResult;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * 决策step包装器
 */
public class SessionStepWrapper {
    private DecisionStep step;
    //风控返回fraudRiskLevel常量, 和 creditRiskLevel
    public static final String FRAUD_RISK_LEVEL = "OUT_FRAUDRISKLEVEL";
    public static final String CREDIT_RISK_LEVEL = "OUT_CREDITRISKLEVEL";
    /**
     * This result key holds the workflow code that isTurnManual compares with the MANUAL risk
     * command.
     */
    public static final String OUT_WORKFLOWCODE = "OUT_WORKFLOWCODE";

    public SessionStepWrapper(DecisionStep step) {
        super();
        this.step = step;
    }

    public DecisionStep getStep() {
        return step;
    }

    //风控获取
    public String getFraudRiskLevel() {
        // Returns null when the key is absent or its value is null, and otherwise the value's
        // string form. The credit-level getter below follows the same rule.
        Map<String, Object> result = getResult();
        Object o = result.get(FRAUD_RISK_LEVEL);
        if (o == null) {
            return null;
        }
        return o.toString();
    }

    //风控获取
    public String getCreditRiskLevel() {
        Map<String, Object> result = getResult();
        Object o = result.get(CREDIT_RISK_LEVEL);
        if (o == null) {
            return null;
        }
        return o.toString();
    }

    /**
     * 将一次调用结果转换为step结果，只适合step的结果主要来自于一次请求的结果
     *
     * @param resp
     * @return
     */
    public List<StepResult> addResult(RiskEngineServiceResp resp) {
        // Builds a row for each entry of the response's result map, treating a null map as empty.
        // Unlike the map overload, these rows are only returned and are not attached to the step.
        Map<String, Object> resMap = resp.getResMap();
        if (resMap == null) {
            resMap = new LinkedHashMap<String, Object>();
        }
        List<StepResult> stepResult = new ArrayList<StepResult>();
        Set<Entry<String, Object>> entries = resMap.entrySet();
        for (Entry<String, Object> entry : entries) {
            String key = entry.getKey();
            Object value = entry.getValue();
            StepResult result = new StepResult();
            result.setStepId(step.getStepId());
            result.setKey(key);
            result.setVal(value);
            stepResult.add(result);
        }
        return stepResult;
    }

    public List<StepResult> addResult(Map<String, Object> map) {
        Set<Entry<String, Object>> entries = map.entrySet();
        // Appends to the step's existing result list, creating one when it is null, and sets the
        // list back on the step so the new rows are stored with it. Duplicate keys are appended
        // again, not replaced.
        List<StepResult> result = step.getStepResult();
        if (result == null) {
            result = new ArrayList<StepResult>();
        }
        for (Entry<String, Object> entry : entries) {
            Object value = entry.getValue();
            String key = entry.getKey();
            StepResult stepResult = new StepResult();
            stepResult.setStepId(step.getStepId());
            stepResult.setKey(key);
            stepResult.setVal(value);
            result.add(stepResult);
        }
        step.setStepResult(result);
        return result;
    }

    /**
     * 添加step参数
     *
     * @param map
     * @return
     */
    public List<SetpRequestParm> addRequestParm(Map<String, Object> map) {
        Set<Entry<String, Object>> entries = map.entrySet();
        // Uses the same append-and-set pattern as addResult(Map), here for request parameters.
        List<SetpRequestParm> result = step.getRequestParm();
        if (result == null) {
            result = new ArrayList<SetpRequestParm>();
        }
        for (Entry<String, Object> entry : entries) {
            Object value = entry.getValue();
            String key = entry.getKey();
            SetpRequestParm paramKey = new SetpRequestParm();
            paramKey.setKey(key);
            paramKey.setStepId(step.getStepId());
            paramKey.setVal(value);
            result.add(paramKey);
        }

        step.setRequestParm(result);
        return result;
    }

    /**
     * Later rows with the same key overwrite earlier ones, so after a key is appended twice the
     * newest value is returned.
     */
    public Map<String, Object> getResult() {
        List<StepResult> stepResult = step.getStepResult();
        Map<String, Object> obj = new LinkedHashMap<String, Object>();
        if (stepResult != null) {
            for (StepResult result : stepResult) {
                String key = result.getKey();
                Object val = result.getVal();
                obj.put(key, val);
            }
        }
        return obj;
    }

    public Map<String, Object> getRequestParm() {
        // A missing request list gives an empty map.
        List<SetpRequestParm> requestParm = step.getRequestParm();
        if (requestParm == null) {
            requestParm = new ArrayList<SetpRequestParm>();
        }
        Map<String, Object> obj = new LinkedHashMap<String, Object>();
        if (requestParm != null) {
            for (SetpRequestParm result : requestParm) {
                Object val = result.getVal();
                String key = result.getKey();
                obj.put(key, val);
            }
        }
        return obj;
    }

    /**
     * Returns true only when OUT_WORKFLOWCODE equals the MANUAL code by equals. A value of another
     * type with the same text does not count.
     */
    public boolean isTurnManual() {
        Map<String, Object> result = getResult();
        Object o = result.get(OUT_WORKFLOWCODE);
        if (o != null) {
            if (o.equals(EnumRiskCommand.MANUAL.getCode())) {
                return true;
            }

        }
        return false;
    }


}
