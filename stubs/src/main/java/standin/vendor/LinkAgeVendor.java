package standin.vendor;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;

import java.util.Map;

import standin.VendorStandIn;

/**
 * Stand-in for LinkAge's score (/linkage/score): needs transid, name and id number (else HTTP
 * 400); the score is LinkAge's own, so it answers retcode 0000 without a score, echoing transid
 * and datetime.
 */
public final class LinkAgeVendor {

    private LinkAgeVendor() {
    }

    public static void register(HttpServer server) {
        server.createContext("/linkage/score", exchange -> {
            Map<String, String> params = VendorStandIn.params(VendorStandIn.body(exchange));
            if (BadRequest.blank(params.get("transid"), params.get("name"), params.get("idNo"))) {
                BadRequest.send(exchange, "transid, name and idNo are required");
                return;
            }
            JSONObject reply = new JSONObject(true);
            reply.put("retcode", "0000");
            reply.put("transid", params.get("transid"));
            reply.put("datetime", params.get("datetime"));
            VendorStandIn.answer(exchange, "application/json", reply.toJSONString());
        });
    }
}
