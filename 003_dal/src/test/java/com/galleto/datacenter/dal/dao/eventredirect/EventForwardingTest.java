/*
 * Starts ZooKeeper, a Kafka broker and an in-memory MongoDB once for the class. It saves two
 * register events, each through its own Spring context with a different event.data.redirect value,
 * and each context is closed right after its save. A consumer then reads topic register_event from
 * the start and expects just the event saved with the value 1. All hosts use ports picked at bind
 * time, so runs do not clash with local services.
 */
package com.galleto.datacenter.dal.dao.eventredirect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galleto.datacenter.dal.dao.impl.EventDaoImpl;
import com.galleto.datacenter.dal.dao.model.event.RegisterEventModel;
import com.galleto.datacenter.dal.dao.wapper.MongoDbWrapper;
import com.mongodb.MongoClient;
import com.mongodb.ServerAddress;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.apache.kafka.clients.consumer.KafkaConsumer;
import org.apache.kafka.common.TopicPartition;
import org.apache.kafka.common.network.ListenerName;
import org.apache.kafka.common.serialization.StringDeserializer;
import org.apache.kafka.common.utils.Time;
import org.apache.zookeeper.server.ServerCnxnFactory;
import org.apache.zookeeper.server.ZooKeeperServer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.core.env.MapPropertySource;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;
import kafka.server.KafkaConfig;
import kafka.server.KafkaServer;
import scala.Option;

/**
 * A saved event reaches its topic on an in-process Kafka broker only when event.data.redirect is 1.
 */
public class EventForwardingTest {

    private static File dir;
    private static ZooKeeperServer zk;
    private static ServerCnxnFactory zkFactory;
    private static KafkaServer kafka;
    private static String brokers;
    private static MongoServer mongo;
    private static MongoClient mongoClient;

    @BeforeClass
    public static void startHosts() throws Exception {
        // ZooKeeper and broker data all sit under one temp directory, which stopHosts deletes.
        dir = Files.createTempDirectory("kafka-test").toFile();
        // Snapshots and logs share one folder; 500 is the tick time in milliseconds.
        zk = new ZooKeeperServer(new File(dir, "zk"), new File(dir, "zk"), 500);
        // Port 0 lets ZooKeeper pick a free port, read back with getLocalPort; at most 10 client
        // connections.
        zkFactory = ServerCnxnFactory.createFactory(new InetSocketAddress("127.0.0.1", 0), 10);
        zkFactory.startup(zk);
        Properties config = new Properties();
        config.put("zookeeper.connect", "127.0.0.1:" + zkFactory.getLocalPort());
        // Port 0 again; the real port is read with boundPort after startup.
        config.put("listeners", "PLAINTEXT://127.0.0.1:0");
        config.put("log.dirs", new File(dir, "kafka").getPath());
        // One broker cannot meet the default replication factor of the offsets topic, so it is
        // lowered to 1.
        config.put("offsets.topic.replication.factor", "1");
        kafka = new KafkaServer(new KafkaConfig(config), Time.SYSTEM, Option.<String>empty(), false);
        kafka.startup();
        brokers = "127.0.0.1:" + kafka.boundPort(ListenerName.normalised("PLAINTEXT"));
        mongo = new MongoServer(new MemoryBackend());
        mongoClient = new MongoClient(new ServerAddress(mongo.bind()));
    }

    @AfterClass
    public static void stopHosts() throws Exception {
        mongoClient.close();
        mongo.shutdownNow();
        // Stopped in reverse order of start: Kafka before the ZooKeeper it depends on, and the
        // temp files last.
        kafka.shutdown();
        kafka.awaitShutdown();
        zkFactory.shutdown();
        zk.shutdown();
        org.apache.kafka.common.utils.Utils.delete(dir);
    }

    @Test
    public void savedEventsGoToTheirTopicOnlyWhenSwitchedOn() {
        // The user ids differ so the assertion can tell which event reached the topic.
        saveRegisterEvent("0", "offUser");
        saveRegisterEvent("1", "onUser");
        Map<String, Object> props = new HashMap<>();
        // Only bootstrap servers are set; with assign instead of subscribe, no consumer group is
        // needed.
        props.put("bootstrap.servers", brokers);
        List<String> received = new ArrayList<>();
        try (KafkaConsumer<String, String> consumer = new KafkaConsumer<>(props, new StringDeserializer(), new StringDeserializer())) {
            TopicPartition partition = new TopicPartition("register_event", 0);
            consumer.assign(Collections.singletonList(partition));
            // Seeking to the beginning picks up records written before the consumer existed.
            consumer.seekToBeginning(Collections.singletonList(partition));
            // Polls for up to 30 seconds; the loop ends at the first non-empty batch, so only that
            // batch is counted.
            long deadline = System.currentTimeMillis() + 30000;
            while (received.isEmpty() && System.currentTimeMillis() < deadline) {
                for (ConsumerRecord<String, String> record : consumer.poll(Duration.ofMillis(500))) {
                    received.add(record.value());
                }
            }
        }
        // the switched-off save was sent first, so it would stand before the other
        assertEquals(1, received.size());
        // The record value must contain the on user's id, so the single record is the event sent
        // with the switch at 1.
        assertTrue(received.get(0).contains("onUser"));
    }

    private void saveRegisterEvent(String redirect, String userId) {
        // A new context per save gives each its own event.data.redirect; closing it ends its Kafka
        // client before the next save.
        try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext()) {
            Map<String, Object> settings = new HashMap<>();
            settings.put("kafka.bootstrap.servers", brokers);
            settings.put("event.data.redirect", redirect);
            // addFirst puts these settings ahead of every other property source.
            context.getEnvironment().getPropertySources().addFirst(new MapPropertySource("test", settings));
            context.register(KafkaClient.class, KafkaRedirectEventHanlder.class);
            // A supplier builds the DAO so it can be given a wrapper on the in-memory MongoDB
            // before the context uses it.
            context.registerBean(EventDaoImpl.class, () -> {
                EventDaoImpl<RegisterEventModel> dao = new EventDaoImpl<>();
                dao.setMongoDbWrapper(new MongoDbWrapper(mongoClient, "datacore"));
                return dao;
            });
            // refresh must follow the property source and all registrations, since beans read
            // their settings while being created.
            context.refresh();
            RegisterEventModel event = new RegisterEventModel();
            event.setUserId(userId);
            // The bean is looked up by its raw class; the generic event type plays no part in the
            // lookup.
            context.getBean(EventDaoImpl.class).save(event);
        }
    }
}
