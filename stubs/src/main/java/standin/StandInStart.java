package standin;

import com.galleto.datacenter.DataCenterStart;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

/**
 * Stand-in launcher for this machine: starts the hosts the program needs and then runs
 * DataCenterStart. MongoDB is mongo-java-server's memory backend, listening on mongo.host and
 * mongo.port of datacenter.properties; its data lives as long as the process.
 */
public class StandInStart {

    private StandInStart() {
    }

    public static void main(String[] args) throws Exception {
        Properties settings = new Properties();
        try (InputStream in = StandInStart.class.getResourceAsStream("/datacenter.properties");
             Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            settings.load(reader);
        }
        MongoServer mongo = new MongoServer(new MemoryBackend());
        mongo.bind(settings.getProperty("mongo.host"), Integer.parseInt(settings.getProperty("mongo.port")));
        Runtime.getRuntime().addShutdownHook(new Thread(mongo::shutdownNow));
        DataCenterStart.main(args);
    }
}
