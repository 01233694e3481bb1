package standin.vendor;

import com.sun.net.httpserver.HttpServer;

import standin.VendorStandIn;

/**
 * Stand-in for the FICO score (/fico/score): needs the id number (else HTTP 400); the score is
 * computed from FICO's own records, so it answers retCode 999 (no score) without reason codes.
 */
public final class FicoVendor {

    private FicoVendor() {
    }

    public static void register(HttpServer server) {
        server.createContext("/fico/score", exchange -> {
            if (BadRequest.blank(VendorStandIn.params(VendorStandIn.body(exchange)).get("idNo"))) {
                BadRequest.send(exchange, "idNo is required");
                return;
            }
            VendorStandIn.answer(exchange, "application/json", "{\"retCode\":\"999\",\"resonCodeList\":[]}");
        });
    }
}
