package com.galleto.datacenter.dal.integration;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import standin.VendorStandIn;

/**
 * The vendor stand-in for the tests: on a free port, with the vendor addresses of both settings files moved to it
 * (as system properties, which the placeholders and the deploy stand-in read first).
 */
public final class VendorContext {

    private VendorContext() {
    }

    public static VendorStandIn start() throws Exception {
        // Port 0 picks a free port; the real one comes from getPort.
        VendorStandIn started = new VendorStandIn("127.0.0.1", 0);
        String configured = "127.0.0.1:" + VendorStandIn.PORT;
        // Each value holding the configured address becomes a system property of the same key,
        // with the actual port. Values without it are left to the files.
        for (String file : new String[] {"/datacenter.properties", "/deploy-center.properties"}) {
            Properties settings = new Properties();
            // Read as UTF-8 rather than the ISO-8859-1 that Properties uses for streams, so
            // non-ASCII values survive.
            try (Reader in = new InputStreamReader(VendorContext.class.getResourceAsStream(file), StandardCharsets.UTF_8)) {
                settings.load(in);
            }
            settings.forEach((key, value) -> {
                if (value.toString().contains(configured)) {
                    // replace covers every occurrence, so a full URL keeps its scheme and path and
                    // only the port changes.
                    System.setProperty(key.toString(), value.toString().replace(configured, "127.0.0.1:" + started.getPort()));
                }
            });
        }
        return started;
    }
}
