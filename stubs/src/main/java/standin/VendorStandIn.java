package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the data vendors' HTTP APIs: one local HTTP server. Each vendor's paths (classes in
 * standin.vendor) answer in the shape the project's client of that vendor reads, built from the
 * request; where only the vendor's database could answer, they answer its "no record" status.
 * The vendor addresses of datacenter.properties and deploy-center.properties point at PORT.
 */
public class VendorStandIn implements Closeable {

    /** The port the configured vendor addresses name. */
    public static final int PORT = 18090;

    private final HttpServer server;

    public VendorStandIn(String host, int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(host, port), 0);
        // each vendor registers its paths here
        standin.vendor.BaiduVendor.register(server);
        standin.vendor.BqsVendor.register(server);
        standin.vendor.BrVendor.register(server);
        standin.vendor.DanluVendor.register(server);
        standin.vendor.FicoVendor.register(server);
        standin.vendor.FintellVendor.register(server);
        standin.vendor.GeoVendor.register(server);
        standin.vendor.IDataGZVendor.register(server);
        standin.vendor.LinkAgeVendor.register(server);
        standin.vendor.MfVendor.register(server);
        standin.vendor.VqVendor.register(server);
        standin.vendor.WdzxVendor.register(server);
        standin.vendor.TongdunVendor.register(server);
        standin.vendor.TxAntiFraudVendor.register(server);
        standin.vendor.RhVendor.register(server);
        standin.vendor.WoVendor.register(server);
        standin.vendor.SemsetimeVendor.register(server);
        standin.vendor.ZhimaVendor.register(server);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    @Override
    public void close() {
        server.stop(0);
    }

    /** The request body as UTF-8 text. */
    public static String body(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /** The parameters of a query string or a form body. */
    public static Map<String, String> params(String query) {
        Map<String, String> params = new LinkedHashMap<>();
        if (query == null || query.isEmpty()) {
            return params;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    /** The JDK's digest of the UTF-8 text, in lower-case hex. */
    public static String digest(String algorithm, String text) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(algorithm, e);
        }
    }

    /** Answers 200 with the text. */
    public static void answer(HttpExchange exchange, String contentType, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType + ";charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
