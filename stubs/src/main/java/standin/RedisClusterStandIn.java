package standin;

import java.io.IOException;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.concurrent.TimeUnit;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import redis.clients.jedis.Jedis;

/**
 * Stands in for the Redis cluster of risk.redis.ips: runs Debian's redis-server as a single node in
 * cluster mode that holds every slot, with its nodes.conf in a temp dir. close() stops the server and
 * removes the dir.
 */
public class RedisClusterStandIn implements AutoCloseable {

    private static final int SLOTS = 16384;

    private final Process process;
    private final Path dir;

    private RedisClusterStandIn(Process process, Path dir) {
        this.process = process;
        this.dir = dir;
    }

    public static RedisClusterStandIn start(String host, int port) throws Exception {
        Path dir = Files.createTempDirectory("redis-standin");
        Path log = dir.resolve("redis.log");
        // Unlike a persistent Redis, --save "" and --appendonly no turn off snapshots and the
        // append-only file, so keys live only as long as this process.
        Process process = new ProcessBuilder("redis-server", "--bind", host, "--port", String.valueOf(port),
            "--cluster-enabled", "yes", "--cluster-port", String.valueOf(freePort()),
            "--cluster-config-file", "nodes.conf", "--dir", dir.toString(), "--save", "", "--appendonly", "no")
            .redirectErrorStream(true).redirectOutput(log.toFile()).start();
        RedisClusterStandIn redis = new RedisClusterStandIn(process, dir);
        try {
            long deadline = System.currentTimeMillis() + 15000;
            boolean slotsAdded = false;
            while (true) {
                if (!process.isAlive() || System.currentTimeMillis() > deadline) {
                    throw new IllegalStateException("redis-server did not start on " + host + ":" + port + ": "
                        + new String(Files.readAllBytes(log), StandardCharsets.UTF_8));
                }
                try (Jedis jedis = new Jedis(host, port)) {
                    if (!slotsAdded) {
                        // One node holds all 16384 slots, so unlike a multi-node cluster no key is
                        // ever redirected elsewhere.
                        jedis.clusterAddSlots(IntStream.range(0, SLOTS).toArray());
                        slotsAdded = true;
                    }
                    if (jedis.clusterInfo().contains("cluster_state:ok")) {
                        return redis;
                    }
                } catch (Exception notYet) {
                    // not listening yet
                }
                Thread.sleep(100);
            }
        } catch (Exception e) {
            redis.close();
            throw e;
        }
    }

    public static int freePort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    @Override
    public void close() throws Exception {
        process.destroy();
        process.waitFor(10, TimeUnit.SECONDS);
        try (Stream<Path> files = Files.walk(dir)) {
            files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        }
    }
}
