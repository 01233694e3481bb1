package standin.vendor;

import com.alibaba.fastjson.JSONObject;
import com.galleto.datacenter.common.EnumDeployCenterPathForDc;
import com.galleto.deploy.standin.DeployIntegrationStandIn;
import com.sun.net.httpserver.HttpServer;

import java.util.Map;

import standin.VendorStandIn;

/**
 * Stand-in for RongHui's white list (融慧): checks the access key pair of the form against
 * deploy-center.properties (status 401 when it does not match) and answers in the shape RHResBean
 * reads. Whether a number is on the list is the vendor's data, so the answer is not on the list.
 */
public final class RhVendor {

    private RhVendor() {
    }

    public static void register(HttpServer server) {
        DeployIntegrationStandIn deploy = new DeployIntegrationStandIn();
        server.createContext("/rh/whitelist", exchange -> {
            Map<String, String> params = VendorStandIn.params(VendorStandIn.body(exchange));
            JSONObject reply = new JSONObject(true);
            boolean known = deploy.getDeployBeanForDc(String.class, EnumDeployCenterPathForDc.RH_WHITE_AK, true).equals(params.get("ak"))
                    && deploy.getDeployBeanForDc(String.class, EnumDeployCenterPathForDc.RH_WHITE_SK, true).equals(params.get("sk"));
            if (!known) {
                reply.put("status", 401);
                reply.put("msg", "鉴权失败");
            } else {
                JSONObject data = new JSONObject(true);
                data.put("isWhiteList", 0);
                reply.put("status", 200);
                reply.put("msg", "success");
                reply.put("data", data);
            }
            VendorStandIn.answer(exchange, "application/json", reply.toJSONString());
        });
    }
}
