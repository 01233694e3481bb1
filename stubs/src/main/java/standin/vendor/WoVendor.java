package standin.vendor;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;

import standin.VendorStandIn;

/**
 * Stand-in for China Unicom's white list (联通): answers the JSON query (head with a session id,
 * body with the mobile) in the shape WoResBean reads, echoing the session id. Whether a number is
 * on the list is the vendor's data, so the answer is not on the list; a query without a mobile is
 * refused with error code 1001.
 */
public final class WoVendor {

    private WoVendor() {
    }

    public static void register(HttpServer server) {
        server.createContext("/wo/whitelist", exchange -> {
            JSONObject request = JSON.parseObject(VendorStandIn.body(exchange));
            JSONObject requestHead = request == null ? null : request.getJSONObject("head");
            JSONObject requestBody = request == null ? null : request.getJSONObject("body");
            boolean hasMobile = requestBody != null && requestBody.getString("mobile") != null;
            JSONObject head = new JSONObject(true);
            head.put("sessionId", requestHead == null ? null : requestHead.getString("sessionId"));
            head.put("errorCode", hasMobile ? "0000" : "1001");
            JSONObject body = new JSONObject(true);
            body.put("status", false);
            JSONObject reply = new JSONObject(true);
            reply.put("head", head);
            reply.put("body", body);
            VendorStandIn.answer(exchange, "application/json", reply.toJSONString());
        });
    }
}
