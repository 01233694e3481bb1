package standin.vendor;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;

import java.util.Map;

import standin.VendorStandIn;

/**
 * Stand-in for Tencent anti-fraud (腾讯反欺诈): answers the form query in the shape
 * AntiFraudResponse reads. Without the phone number or ID number the query is refused (code 4000);
 * otherwise, as the risk records are the vendor's, it answers no record: nothing found, score 0,
 * no risk details.
 */
public final class TxAntiFraudVendor {

    private TxAntiFraudVendor() {
    }

    public static void register(HttpServer server) {
        server.createContext("/txantifraud", exchange -> {
            Map<String, String> params = VendorStandIn.params(VendorStandIn.body(exchange));
            JSONObject reply = new JSONObject(true);
            if (isBlank(params.get("phoneNumber")) || isBlank(params.get("idNumber"))) {
                reply.put("code", 4000);
                reply.put("codeDesc", "缺少手机号或身份证号");
            } else {
                reply.put("code", 0);
                reply.put("codeDesc", "Success");
                reply.put("found", -1);
                reply.put("idFound", -1);
                reply.put("riskScore", 0);
                reply.put("riskInfo", new Object[0]);
            }
            VendorStandIn.answer(exchange, "application/json", reply.toJSONString());
        });
    }

    private static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }
}
