package standin.vendor;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;

import java.util.Map;
import java.util.UUID;

import standin.VendorStandIn;

/**
 * Stand-in for SenseTime (商汤): the face checks and the ID card OCR, answering in the shapes of the
 * Semse* reply beans (code 1000 for success, a message otherwise). Comparing a face with the
 * registered ID photo needs the vendor's sources, so verify, livenessVerify and videoVerify answer
 * that no photo is on record (2004); reading a card needs the vendor's model, so checkImgType
 * answers that no card was recognised (2006). imageVerify compares the two images it is sent:
 * identical images score 1.0, other pairs cannot be compared here (2005).
 */
public final class SemsetimeVendor {

    private SemsetimeVendor() {
    }

    public static void register(HttpServer server) {
        server.createContext("/semsetime/", exchange -> {
            Map<String, String> params = VendorStandIn.params(VendorStandIn.body(exchange));
            String api = exchange.getRequestURI().getPath().substring("/semsetime/".length());
            JSONObject reply = new JSONObject(true);
            reply.put("requestId", UUID.randomUUID().toString().replace("-", ""));
            if ("imageVerify".equals(api)) {
                String first = params.get("firstImage");
                if (first != null && !first.isEmpty() && first.equals(params.get("secondImage"))) {
                    reply.put("code", "1000");
                    reply.put("verificationScore", "1.0");
                } else {
                    reply.put("code", "2005");
                    reply.put("message", "两张照片无法比对");
                }
            } else if ("checkImgType".equals(api)) {
                reply.put("code", "2006");
                reply.put("message", "未识别到身份证");
            } else if ("verify".equals(api) || "livenessVerify".equals(api) || "videoVerify".equals(api)) {
                reply.put("code", "2004");
                reply.put("message", "无此身份证号的登记照片");
                if ("videoVerify".equals(api)) {
                    reply.put("passed", false);
                }
            } else {
                reply.put("code", "4004");
                reply.put("message", "未知接口" + api);
            }
            VendorStandIn.answer(exchange, "application/json", reply.toJSONString());
        });
    }
}
