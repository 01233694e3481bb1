package standin.vendor;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galleto.datacenter.common.EnumDeployCenterPathForDc;
import com.galleto.deploy.standin.DeployIntegrationStandIn;
import com.sun.net.httpserver.HttpServer;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.apache.commons.codec.digest.DigestUtils;

import standin.VendorStandIn;

/**
 * Stand-in for VQ (房讯通), the property valuation service: checks each request's signature (the
 * MD5 of appId, uuid, timestamp and the app key of deploy-center.properties, sorted and joined;
 * code 1 when it does not match) and answers in the shape of the VQ reply beans. Regions,
 * properties and prices are the vendor's database, so the region tree and every list are empty and
 * a valuation is not estimable (estimable 0).
 */
public final class VqVendor {

    private VqVendor() {
    }

    public static void register(HttpServer server) {
        DeployIntegrationStandIn deploy = new DeployIntegrationStandIn();
        String appKey = deploy.getDeployBeanForDc(String.class, EnumDeployCenterPathForDc.VQ_QUERY_APPKEY, false);
        server.createContext("/vq/", exchange -> {
            JSONObject request = JSON.parseObject(VendorStandIn.body(exchange));
            JSONObject reply = new JSONObject(true);
            String path = exchange.getRequestURI().getPath();
            if (request == null || !signed(request, appKey)) {
                reply.put("code", "1");
                reply.put("errmsg", "签名错误");
            } else if (path.endsWith("/district/regiontree")) {
                reply.put("code", "0");
                // 区域树以JSON文本放在body中
                reply.put("body", "[]");
            } else if (path.endsWith("/enquiry/auto_evaluate")) {
                JSONObject body = new JSONObject(true);
                body.put("estimable", "0");
                reply.put("code", "0");
                reply.put("body", body);
            } else if (path.matches(".*/property/(project|building|floor|house)")) {
                reply.put("code", "0");
                reply.put("body", new Object[0]);
            } else {
                reply.put("code", "404");
                reply.put("errmsg", "未知接口" + path);
            }
            VendorStandIn.answer(exchange, "application/json", reply.toJSONString());
        });
    }

    private static boolean signed(JSONObject request, String appKey) {
        String[] parts = {request.getString("appId"), request.getString("uuid"), request.getString("timestamp"), appKey};
        for (String part : parts) {
            if (part == null) {
                return false;
            }
        }
        Arrays.sort(parts);
        String expected = DigestUtils.md5Hex(String.join("", parts).getBytes(StandardCharsets.UTF_8));
        return expected.equals(request.getString("signature"));
    }
}
