package standin.vendor;

import com.alibaba.fastjson.JSONObject;
import com.galleto.datacenter.common.EnumDeployCenterPathForDc;
import com.galleto.deploy.standin.DeployIntegrationStandIn;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

import standin.VendorStandIn;

/**
 * Stand-in for Baidu's risk API (black list search and LBS address check), under
 * baidu.credit.url. Checks the MD5 signature (sorted k=v pairs, then &key=) with the key of the
 * deploy centre: a wrong one answers retCode 1. A signed request answers retCode 0 with an empty
 * result: the black list and the address records are Baidu's own.
 */
public final class BaiduVendor {

    private BaiduVendor() {
    }

    public static void register(HttpServer server) {
        server.createContext("/baidu/risk/api/info/search", BaiduVendor::handle);
        server.createContext("/baidu/risk/api/info/check/address", BaiduVendor::handle);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new TreeMap<>(VendorStandIn.params(exchange.getRequestURI().getRawQuery()));
        String sign = params.remove("sign");
        StringBuilder signed = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            signed.append(signed.length() == 0 ? "" : "&").append(entry.getKey()).append('=').append(entry.getValue());
        }
        String key = new DeployIntegrationStandIn().getDeployBeanForDc(String.class, EnumDeployCenterPathForDc.BAIDU_KEY, true);
        signed.append("&key=").append(key);
        JSONObject reply = new JSONObject(true);
        if (sign == null || !sign.equals(VendorStandIn.digest("MD5", signed.toString()))) {
            reply.put("retCode", "1");
            reply.put("retMsg", "sign error");
        } else {
            reply.put("retCode", "0");
            reply.put("retMsg", "");
            reply.put("result", "");
        }
        VendorStandIn.answer(exchange, "application/json", reply.toJSONString());
    }
}
