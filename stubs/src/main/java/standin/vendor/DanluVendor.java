package standin.vendor;

import com.sun.net.httpserver.HttpServer;

import standin.VendorStandIn;

/**
 * Stand-in for Danlu's customer information (/danlu/customer): needs the mobile (else HTTP 400);
 * the customer and order records are Danlu's own, so it answers status 0 without data (no
 * record).
 */
public final class DanluVendor {

    private DanluVendor() {
    }

    public static void register(HttpServer server) {
        server.createContext("/danlu/customer", exchange -> {
            if (BadRequest.blank(VendorStandIn.params(VendorStandIn.body(exchange)).get("mobile"))) {
                BadRequest.send(exchange, "mobile is required");
                return;
            }
            VendorStandIn.answer(exchange, "application/json", "{\"status\":\"0\"}");
        });
    }
}
