package standin.vendor;

import com.sun.net.httpserver.HttpServer;

import java.util.Map;

import standin.VendorStandIn;

/**
 * Stand-in for Fintell's address check (/fintell/addr): needs the id number and mobile (else HTTP
 * 400); the device locations it matches against are Fintell's own, so it answers without data (no
 * record).
 */
public final class FintellVendor {

    private FintellVendor() {
    }

    public static void register(HttpServer server) {
        server.createContext("/fintell/addr", exchange -> {
            Map<String, String> params = VendorStandIn.params(VendorStandIn.body(exchange));
            if (BadRequest.blank(params.get("idNo"), params.get("mobile"))) {
                BadRequest.send(exchange, "idNo and mobile are required");
                return;
            }
            VendorStandIn.answer(exchange, "application/json", "{\"msg\":\"no record\"}");
        });
    }
}
