/*
 * Holds a comma-separated list of host[:port] entries and turns it into a set of Jedis HostAndPort
 * nodes. Call setRiskRedisIps before listNode.
 */
package com.galleto.datacenter.common.redis;

import com.galleto.lang.common.util.StringUtil;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;

import java.util.HashSet;
import java.util.Set;

import redis.clients.jedis.HostAndPort;

public class RedisClusterNodeConfig {

    private final static Log log = TenantLog.get(RedisClusterNodeConfig.class);

    private String riskRedisIps;

    public static Log getLog() {
        return log;
    }

    public String getRiskRedisIps() {
        return riskRedisIps;
    }

    public void setRiskRedisIps(String riskRedisIps) {
        this.riskRedisIps = riskRedisIps;
    }

    /**
     * A null or blank list yields an empty set. For example, "hostA:7000,hostB" yields (hostA,
     * 7000) and (hostB, 6379). The result is a HashSet, so repeated entries collapse into one
     * node.
     */
    public Set<HostAndPort> listNode() {
        if (StringUtil.isBlank(riskRedisIps)) {
            return new HashSet<>();
        }
        String nodeSplit = ",";
        // a single node without a separator is used as is
        String[] nodeStrArr = new String[] {riskRedisIps};
        // String.split drops trailing empty entries. An empty middle entry, as in "a,,b", still
        // produces a node whose host is the empty string.
        if (riskRedisIps.contains(nodeSplit)) {
            nodeStrArr = riskRedisIps.split(nodeSplit);
        }
        String portSplit = ":";
        Set<HostAndPort> result = new HashSet<>();
        for (String nodeStr : nodeStrArr) {
            int port = 6379;
            // The host part is not trimmed, so in "a, b" the second host keeps its leading space.
            String ip = nodeStr;
            if (nodeStr.contains(portSplit)) {
                String[] split = nodeStr.split(portSplit);
                ip = split[0];
                // Only the text after the first colon is trimmed and parsed. A non-numeric port
                // throws NumberFormatException, and any further colon-separated part is ignored.
                port = Integer.valueOf(split[1].trim());
            }
            HostAndPort node = new HostAndPort(ip, port);
            result.add(node);
        }
        return result;
    }

}
