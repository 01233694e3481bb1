/*
 * Checks RedisCacheDaoImpl and ListRiskVars against one local Redis node in cluster mode, started
 * by RedisClusterStandIn on a free port. The JedisCluster is given to RedisCacheDaoImpl through a
 * static setter and to ListRiskVars by reflection. The cache test takes one key through load,
 * refresh, hit, forced expiry and time-to-live. The risk test writes hashes directly and checks
 * how they are merged.
 */
package com.galleto.datacenter.dal.dao.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.galleto.datacenter.dal.dao.model.CacheFunction;
import com.galleto.datacenter.dal.dao.varredis.ListRiskVars;
import com.galleto.datacenter.dal.dao.varredis.RiskParams;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.test.util.ReflectionTestUtils;

import redis.clients.jedis.HostAndPort;
import redis.clients.jedis.JedisCluster;
import standin.RedisClusterStandIn;

/**
 * The VQ cache and the risk variables against redis-server in cluster mode.
 */
public class RedisRulesTest {

    private static RedisClusterStandIn redis;
    private static JedisCluster cluster;

    @BeforeClass
    public static void startRedis() throws Exception {
        int port = RedisClusterStandIn.freePort();
        redis = RedisClusterStandIn.start("127.0.0.1", port);
        cluster = new JedisCluster(new HostAndPort("127.0.0.1", port));
        // The cluster is static in RedisCacheDaoImpl, so every instance in this JVM uses it from
        // here on.
        RedisCacheDaoImpl.setJedisCluster(cluster);
    }

    @AfterClass
    public static void stopRedis() throws Exception {
        cluster.close();
        redis.close();
    }

    @Test
    public void cacheLoadsOnMissOrRefreshServesHitsAndExpires() throws InterruptedException {
        // Replies are handed out in order; a fourth load would make next() throw
        // NoSuchElementException.
        final Iterator<String> replies = Arrays.asList("fail", "ok", "again").iterator();
        final int[] loads = {0};
        CacheFunction<String> function = new CacheFunction<String>() {
            @Override
            public String loadData() {
                loads[0]++;
                return replies.next();
            }

            @Override
            public long getExpireTime() {
                return 1000;
            }

            @Override
            public boolean refresh(String cached) {
                // Only a cached "fail" asks for a refresh, so it is reloaded once and "ok" is then
                // served as a hit.
                return "fail".equals(cached);
            }
        };
        // The argument 1 is the time-to-live that the 1500 ms sleep below outlasts.
        RedisCacheDaoImpl<String> dao = new RedisCacheDaoImpl<String>(1);
        assertEquals("fail", dao.get("vq_k", String.class, function));
        // a cached reply that asks for a refresh is loaded again
        assertEquals("ok", dao.get("vq_k", String.class, function));
        assertEquals("ok", dao.get("vq_k", String.class, function));
        // Two loads, one for the miss and one for the refresh of "fail"; the third get was a hit.
        assertEquals(2, loads[0]);
        // expire removes the key, so the next get loads again and takes the third reply.
        dao.expire("vq_k");
        assertEquals("again", dao.get("vq_k", String.class, function));
        // the time-to-live is in seconds
        Thread.sleep(1500);
        assertNull(dao.get("vq_k", String.class));
    }

    @Test
    public void riskVarsMergeTheHashesOfEachGivenParam() {
        // Key names follow risk_vars_, the param name and its value; field T0_B exists in both
        // hashes.
        cluster.hset("risk_vars_userId_U1", "T0_A", "1");
        cluster.hset("risk_vars_userId_U1", "T0_B", "user");
        cluster.hset("risk_vars_loanApplyId_L1", "T0_B", "loan");
        ListRiskVars vars = new ListRiskVars();
        // ListRiskVars gets its cluster through a field, set here by reflection since no container
        // runs.
        ReflectionTestUtils.setField(vars, "jedisCluster", cluster);
        RiskParams params = new RiskParams();
        params.setUserId("U1");
        params.setLoanApplyId("L1");
        Map<String, Object> found = vars.list(params);
        assertEquals(2, found.size());
        assertEquals("1", found.get("T0_A"));
        // Fields from both hashes appear, 2 entries in all, and the loanApplyId hash wins for the
        // shared T0_B.
        assertEquals("loan", found.get("T0_B"));
    }
}
