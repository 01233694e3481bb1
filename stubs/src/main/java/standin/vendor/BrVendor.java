package standin.vendor;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galleto.datacenter.common.EnumDeployCenterPathForDc;
import com.galleto.deploy.standin.DeployIntegrationStandIn;
import com.galleto.lang.common.base.enums.EnumDeployCenterPath;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import standin.VendorStandIn;

/**
 * Stand-in for BR (百融): /br/login checks the login api name and one of the two accounts of the
 * deploy centre and hands out a tokenid; /br/api takes a request with a tokenid it handed out
 * (else HTTP 400). A white list request (reqData.meal) answers code 00 with Product status 02 (no
 * result); a score request answers code 02: both lists and scores are BR's own records.
 */
public final class BrVendor {

    private BrVendor() {
    }

    public static void register(HttpServer server) {
        Set<String> tokens = ConcurrentHashMap.newKeySet();
        server.createContext("/br/login", exchange -> login(exchange, tokens));
        server.createContext("/br/api", exchange -> api(exchange, tokens));
    }

    private static void login(HttpExchange exchange, Set<String> tokens) throws IOException {
        JSONObject request = JSON.parseObject(VendorStandIn.body(exchange));
        DeployIntegrationStandIn deploy = new DeployIntegrationStandIn();
        String user = request.getString("userName");
        String password = request.getString("password");
        boolean account = user != null && password != null
                && (user.equals(deploy.getDeployBean(String.class, EnumDeployCenterPath.BR_USER_NAME, true))
                        && password.equals(deploy.getDeployBean(String.class, EnumDeployCenterPath.BR_PASSWORD, true))
                        || user.equals(deploy.getDeployBean(String.class, EnumDeployCenterPath.BR_W_USER_NAME, true))
                        && password.equals(deploy.getDeployBean(String.class, EnumDeployCenterPath.BR_W_PASSWORD, true)));
        if (!account || BadRequest.blank(request.getString("apiCode")) || !deploy.getDeployBeanForDc(String.class,
                EnumDeployCenterPathForDc.BR_LOGIN_API_NAME, true).equals(request.getString("apiName"))) {
            BadRequest.send(exchange, "login refused");
            return;
        }
        String tokenid = UUID.randomUUID().toString();
        tokens.add(tokenid);
        JSONObject reply = new JSONObject(true);
        reply.put("code", "00");
        reply.put("tokenid", tokenid);
        VendorStandIn.answer(exchange, "application/json", reply.toJSONString());
    }

    private static void api(HttpExchange exchange, Set<String> tokens) throws IOException {
        JSONObject request = JSON.parseObject(VendorStandIn.body(exchange));
        JSONObject reqData = request.getJSONObject("reqData");
        if (!tokens.contains(request.getString("tokenid")) || reqData == null || BadRequest.blank(reqData.getString("cell"))) {
            BadRequest.send(exchange, "tokenid unknown or cell missing");
            return;
        }
        JSONObject reply = new JSONObject(true);
        reply.put("swift_number", request.getString("tokenid") + "_" + System.currentTimeMillis());
        if (BadRequest.blank(reqData.getString("meal"))) {
            reply.put("code", "02");
        } else {
            reply.put("code", "00");
            JSONObject product = new JSONObject(true);
            product.put("status", "02");
            reply.put("Product", product);
        }
        VendorStandIn.answer(exchange, "application/json", reply.toJSONString());
    }
}
