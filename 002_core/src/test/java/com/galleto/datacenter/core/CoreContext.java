package com.galleto.datacenter.core;

import com.galleto.datacenter.DataCenterStart;
import com.galleto.datacenter.dal.dao.MongoUtil;
import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.util.AppParmUtil;
import com.mongodb.MongoClient;

import java.net.InetSocketAddress;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;
import standin.RedisClusterStandIn;

/**
 * The program's context over DataCenterConfig for the core tests: mongo-java-server and redis-server on free
 * ports (system properties win over datacenter.properties), compensation tasks without delay; started once.
 */
public final class CoreContext {

    private static AnnotationConfigApplicationContext context;

    private CoreContext() {
    }

    public static synchronized AnnotationConfigApplicationContext get() throws Exception {
        if (context == null) {
            MongoServer mongo = new MongoServer(new MemoryBackend());
            InetSocketAddress address = mongo.bind();
            int redisPort = RedisClusterStandIn.freePort();
            RedisClusterStandIn redis = RedisClusterStandIn.start("127.0.0.1", redisPort);
            System.setProperty("mongo.port", String.valueOf(address.getPort()));
            System.setProperty("risk.redis.ips", "127.0.0.1:" + redisPort);
            System.setProperty("credit.SetupCallbackCore.defalutDelayExecTime", "0");
            context = DataCenterStart.start();
            Runtime.getRuntime().addShutdownHook(new Thread(() -> {
                context.close();
                mongo.shutdownNow();
                try {
                    redis.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }));
        }
        return context;
    }

    /** Empties both databases, points MongoUtil at the context's server and sets the tenant of the calling thread. */
    public static void reset(String tenantId) {
        MongoClient client = context.getBean(MongoClient.class);
        // other tests in the JVM point MongoUtil at their own server
        MongoUtil.getInstance().setMongoClient(client);
        client.getDatabase("datacore").drop();
        client.getDatabase("datacore_three").drop();
        GalletoRequest request = new GalletoRequest();
        request.setTenantId(tenantId);
        AppParmUtil.setRequest(request);
    }
}
