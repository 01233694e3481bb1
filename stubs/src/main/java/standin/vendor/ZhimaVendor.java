package standin.vendor;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;

import java.util.Map;

import standin.VendorStandIn;

/**
 * Stand-in for the Zhima credit gateway (芝麻信用): takes the form the Zhima SDK stand-in posts (app
 * id, method, business parameters as JSON) and answers in the shape of that method's reply. No user
 * has authorised the merchant here: the authorisation query answers not authorised and the queries
 * by open id answer the error NOT_AUTHORIZED. The anti-fraud lists and scores are the vendor's, so
 * they answer NO_RECORD. A certification starts with a biz_no made from its transaction id and is
 * reported as not passed, as nobody completes it here.
 */
public final class ZhimaVendor {

    private ZhimaVendor() {
    }

    public static void register(HttpServer server) {
        server.createContext("/zmxy/openapi.do", exchange -> {
            Map<String, String> form = VendorStandIn.params(VendorStandIn.body(exchange));
            String method = form.get("method");
            JSONObject params = form.get("params") == null ? new JSONObject() : JSON.parseObject(form.get("params"));
            JSONObject reply = new JSONObject(true);
            if (form.get("app_id") == null || method == null) {
                error(reply, "INVALID_PARAMETER", "缺少app_id或method");
            } else if ("zhima.auth.info.authquery".equals(method)) {
                reply.put("success", true);
                reply.put("authorized", false);
            } else if ("zhima.customer.certification.initialize".equals(method)) {
                reply.put("success", true);
                reply.put("biz_no", "ZM" + params.getString("transaction_id"));
            } else if ("zhima.customer.certification.query".equals(method)) {
                reply.put("success", true);
                reply.put("passed", "false");
            } else if (method.startsWith("zhima.credit.antifraud.")) {
                error(reply, "NO_RECORD", "无记录");
            } else if (method.startsWith("zhima.credit.")) {
                error(reply, "NOT_AUTHORIZED", "用户未授权");
            } else {
                error(reply, "INVALID_METHOD", "未知接口" + method);
            }
            VendorStandIn.answer(exchange, "application/json", reply.toJSONString());
        });
    }

    private static void error(JSONObject reply, String code, String message) {
        reply.put("success", false);
        reply.put("error_code", code);
        reply.put("error_message", message);
    }
}
