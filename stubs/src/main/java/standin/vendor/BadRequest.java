package standin.vendor;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Part of the data vendors' stand-in (standin.VendorStandIn): a vendor refusing a request it
 * cannot serve (inputs missing, credentials or signature wrong) answers HTTP 400 with the reason.
 */
final class BadRequest {

    private BadRequest() {
    }

    static void send(HttpExchange exchange, String reason) throws IOException {
        byte[] bytes = reason.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain;charset=UTF-8");
        exchange.sendResponseHeaders(400, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** True when any of the values is null or blank. */
    static boolean blank(String... values) {
        for (String value : values) {
            if (value == null || value.trim().isEmpty()) {
                return true;
            }
        }
        return false;
    }
}
