package standin.vendor;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;

import java.util.Map;
import java.util.UUID;

import standin.VendorStandIn;

/**
 * Stand-in for Tongdun (同盾): the risk service, the rule detail query and the bodyguard bank
 * score, answering in the shapes of RiskResult, RuleDetailResult and BankScoreResponse. A call
 * without its partner code, key or required fields is refused (success false, reason_code). Rules,
 * scores and decisions are the vendor's, so the risk service hits no rule and gives no score or
 * decision, the rule detail lists no rules and the bank score model is empty; the one thing
 * computed is the ID card's province (from the first two digits of id_number) in attribution.
 */
public final class TongdunVendor {

    /** 身份证号前两位的省级行政区划 */
    private static final String PROVINCES = "11北京市,12天津市,13河北省,14山西省,15内蒙古自治区,21辽宁省,22吉林省,"
            + "23黑龙江省,31上海市,32江苏省,33浙江省,34安徽省,35福建省,36江西省,37山东省,41河南省,42湖北省,43湖南省,"
            + "44广东省,45广西壮族自治区,46海南省,50重庆市,51四川省,52贵州省,53云南省,54西藏自治区,61陕西省,62甘肃省,"
            + "63青海省,64宁夏回族自治区,65新疆维吾尔自治区,71台湾省,81香港特别行政区,82澳门特别行政区";

    private TongdunVendor() {
    }

    public static void register(HttpServer server) {
        server.createContext("/tongdun/riskService/v1.1", exchange -> {
            Map<String, String> params = VendorStandIn.params(VendorStandIn.body(exchange));
            JSONObject reply = new JSONObject(true);
            if (missing(params, "partner_code", "secret_key", "event_id")) {
                refuse(reply);
            } else {
                reply.put("success", true);
                reply.put("seq_id", seqId());
                reply.put("hit_rules", new Object[0]);
                String types = params.get("resp_detail_type");
                String province = province(params.get("id_number"));
                if (types != null && types.contains("attribution") && province != null) {
                    JSONObject attribution = new JSONObject(true);
                    attribution.put("idCardProvince", province);
                    reply.put("attribution", attribution);
                }
            }
            VendorStandIn.answer(exchange, "application/json", reply.toJSONString());
        });
        server.createContext("/tongdun/risk/rule.detail/v3.2", exchange -> {
            Map<String, String> params = VendorStandIn.params(exchange.getRequestURI().getRawQuery());
            JSONObject reply = new JSONObject(true);
            if (missing(params, "partner_code", "sequence_id")
                    || (missing(params, "partner_key") && missing(params, "secret_key"))) {
                refuse(reply);
            } else {
                reply.put("success", true);
                reply.put("rules", new Object[0]);
            }
            VendorStandIn.answer(exchange, "application/json", reply.toJSONString());
        });
        server.createContext("/tongdun/bodyguard", exchange -> {
            Map<String, String> query = VendorStandIn.params(exchange.getRequestURI().getRawQuery());
            Map<String, String> params = VendorStandIn.params(VendorStandIn.body(exchange));
            JSONObject reply = new JSONObject(true);
            if (missing(query, "partner_code", "partner_key", "app_name")
                    || missing(params, "account_mobile", "id_number", "biz_code")) {
                refuse(reply);
            } else {
                JSONObject resultDesc = new JSONObject(true);
                resultDesc.put("AUTHENTICATION_MODEL", new JSONObject(true));
                reply.put("success", true);
                reply.put("id", seqId());
                reply.put("result_desc", resultDesc);
            }
            VendorStandIn.answer(exchange, "application/json", reply.toJSONString());
        });
    }

    private static boolean missing(Map<String, String> params, String... names) {
        for (String name : names) {
            String value = params.get(name);
            if (value == null || value.trim().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    private static void refuse(JSONObject reply) {
        reply.put("success", false);
        reply.put("reason_code", "100,缺少必填参数");
    }

    private static String seqId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static String province(String idNumber) {
        if (idNumber == null || idNumber.length() < 2) {
            return null;
        }
        String code = idNumber.substring(0, 2);
        for (String item : PROVINCES.split(",")) {
            if (item.startsWith(code)) {
                return item.substring(2);
            }
        }
        return null;
    }
}
