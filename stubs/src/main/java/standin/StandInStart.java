package standin;

import com.galleto.datacenter.DataCenterStart;
import com.galleto.datacenter.common.redis.RedisClusterNodeConfig;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;
import redis.clients.jedis.HostAndPort;

/**
 * Stand-in launcher for this machine: starts the hosts the program needs and then runs
 * DataCenterStart. MongoDB is mongo-java-server's memory backend, listening on mongo.host and
 * mongo.port of datacenter.properties; its data lives as long as the process. Redis is redis-server
 * in cluster mode holding every slot, on the first node of risk.redis.ips (RedisClusterStandIn). The
 * data vendors answer on VendorStandIn.PORT (VendorStandIn).
 */
public class StandInStart {

    private StandInStart() {
    }

    public static void main(String[] args) throws Exception {
        startHosts();
        DataCenterStart.main(args);
    }

    /** Starts MongoDB, the Redis cluster and the vendors on the configured ports, stopped at exit. */
    public static void startHosts() throws Exception {
        Properties settings = new Properties();
        try (InputStream in = StandInStart.class.getResourceAsStream("/datacenter.properties");
             Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            settings.load(reader);
        }
        MongoServer mongo = new MongoServer(new MemoryBackend());
        mongo.bind(settings.getProperty("mongo.host"), Integer.parseInt(settings.getProperty("mongo.port")));
        Runtime.getRuntime().addShutdownHook(new Thread(mongo::shutdownNow));
        RedisClusterNodeConfig redisNodes = new RedisClusterNodeConfig();
        redisNodes.setRiskRedisIps(settings.getProperty("risk.redis.ips"));
        HostAndPort node = redisNodes.listNode().iterator().next();
        RedisClusterStandIn redis = RedisClusterStandIn.start(node.getHost(), node.getPort());
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            try {
                redis.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }));
        VendorStandIn vendors = new VendorStandIn("127.0.0.1", VendorStandIn.PORT);
        Runtime.getRuntime().addShutdownHook(new Thread(vendors::close));
    }
}
