/*
 * Gathers the real-time risk variables for one request from Redis Cluster. It reads one hash for
 * each non-blank identifier in RiskParams and merges all of the fields into a single map whose
 * values are the stored strings.
 */
package com.galleto.datacenter.dal.dao.varredis;

import com.galleto.lang.common.util.StringUtil;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;

import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import redis.clients.jedis.JedisCluster;

/**
 * 新风控(实时计算)写在redis中的变量: 每个维度一个hash, key为 risk_vars_维度名_维度值
 * (如 risk_vars_userId_U1), 字段为变量名, 值为变量值.
 * 按 身份证、手机号、用户、授信申请、提现申请 的顺序合并, 同名变量以后读到的为准
 */
@Component
public class ListRiskVars {
    private static final Log log = TenantLog.get(ListRiskVars.class);

    private static final String KEY_PREFIX = "risk_vars_";

    @Autowired
    private JedisCluster jedisCluster;

    /**
     * Call order sets precedence because putAll overwrites. A variable found under both userId and
     * loanApplyId takes the loan-apply value. With every identifier blank, the result is an empty
     * map.
     */
    public Map<String, Object> list(RiskParams params) {
        Map<String, Object> result = new HashMap<>();
        read(result, "idNO", params.getIdNO());
        read(result, "mobile", params.getMobile());
        read(result, "userId", params.getUserId());
        read(result, "creditApplyId", params.getCreditApplyId());
        read(result, "loanApplyId", params.getLoanApplyId());
        return result;
    }

    /**
     * 维度值为空时不查
     */
    private void read(Map<String, Object> result, String name, String value) {
        if (StringUtil.isBlank(value)) {
            return;
        }
        String key = KEY_PREFIX + name + "_" + value;
        // hgetAll on a key that does not exist returns an empty map, so an absent dimension adds
        // nothing and logs a count of 0.
        Map<String, String> vars = jedisCluster.hgetAll(key);
        log.debug("[新风控变量]key:{}变量数:{}", key, vars.size());
        result.putAll(vars);
    }
}
