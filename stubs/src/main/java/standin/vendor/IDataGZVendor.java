package standin.vendor;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galleto.datacenter.common.EnumDeployCenterPathForDc;
import com.galleto.deploy.standin.DeployIntegrationStandIn;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import standin.VendorStandIn;

/**
 * Stand-in for iData GZ (/idatagz/api, {head, body, hashValue}): SCsec0001 hands out a pubKey for
 * the deploy centre's corpID, SCsec0002 an accessToken for a signMsg of SHA-256(corpID + pubKey +
 * appsecret). A query needs an accessToken this server handed out and the name and id card, else
 * head code 01; the answers (education, credit, pension, housing, ...) are the platform's own
 * records, so a query answers head code 00 without a body (no record).
 */
public final class IDataGZVendor {

    private IDataGZVendor() {
    }

    public static void register(HttpServer server) {
        Set<String> pubKeys = ConcurrentHashMap.newKeySet();
        Set<String> tokens = ConcurrentHashMap.newKeySet();
        server.createContext("/idatagz/api", exchange -> handle(exchange, pubKeys, tokens));
    }

    private static void handle(HttpExchange exchange, Set<String> pubKeys, Set<String> tokens) throws IOException {
        JSONObject request = JSON.parseObject(VendorStandIn.body(exchange));
        JSONObject head = request.getJSONObject("head");
        JSONObject body = request.getJSONObject("body");
        DeployIntegrationStandIn deploy = new DeployIntegrationStandIn();
        String corpID = deploy.getDeployBeanForDc(String.class, EnumDeployCenterPathForDc.IDDATA_GZ_CORPID, true);
        String func = head.getString("func");
        JSONObject replyBody = new JSONObject(true);
        String refusal = null;
        if ("SCsec0001".equals(func)) {
            if (corpID.equals(body.getString("corpID"))) {
                String pubKey = UUID.randomUUID().toString();
                pubKeys.add(pubKey);
                replyBody.put("pubKey", pubKey);
            } else {
                refusal = "corpID unknown";
            }
        } else if ("SCsec0002".equals(func)) {
            String pubKey = body.getString("pubKey");
            String appsecret = deploy.getDeployBeanForDc(String.class, EnumDeployCenterPathForDc.IDDATA_GZ_APPSECRET, true);
            if (pubKeys.remove(pubKey) && VendorStandIn.digest("SHA-256", corpID + pubKey + appsecret).equals(body.getString("signMsg"))) {
                String token = UUID.randomUUID().toString();
                tokens.add(token);
                replyBody.put("accessToken", token);
            } else {
                refusal = "signMsg wrong";
            }
        } else if (!tokens.contains(head.getString("accessToken"))) {
            refusal = "accessToken invalid";
        } else if (BadRequest.blank(body.getString("name"), body.getString("idCard"))) {
            refusal = "name and idCard are required";
        }
        JSONObject replyHead = new JSONObject(true);
        replyHead.put("code", refusal == null ? "00" : "01");
        replyHead.put("codeInfo", refusal == null ? "success" : refusal);
        replyHead.put("SerialID", head.getString("serialID"));
        JSONObject reply = new JSONObject(true);
        reply.put("head", replyHead);
        if (!replyBody.isEmpty()) {
            replyBody.put("orderID", UUID.randomUUID().toString().replace("-", ""));
            reply.put("body", replyBody);
        }
        VendorStandIn.answer(exchange, "application/json", reply.toJSONString());
    }
}
