package standin.vendor;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galleto.datacenter.common.EnumDeployCenterPathForDc;
import com.galleto.datacenter.dal.integration.integration.ref.bqs.BqsConf;
import com.galleto.deploy.standin.DeployIntegrationStandIn;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;

import standin.VendorStandIn;

/**
 * Stand-in for BQS's anti-fraud score (/bqs/riskService) and operator report (/bqs/operator), the
 * addresses of the deploy centre. Checks partnerId, appId and verifyKey against the deploy
 * centre's values and that the applicant's name, id and cell are given (else HTTP 400). The score
 * and the report are computed from BQS's own records, so it answers resultCode BQS_NODATA (not
 * BQS000/CCOM1000: no data).
 */
public final class BqsVendor {

    private BqsVendor() {
    }

    public static void register(HttpServer server) {
        server.createContext("/bqs/riskService", exchange -> handle(exchange,
                EnumDeployCenterPathForDc.BQS_APPID, EnumDeployCenterPathForDc.BQS_VERIFY_KEY));
        server.createContext("/bqs/operator", exchange -> handle(exchange,
                EnumDeployCenterPathForDc.BQS_OPERATOR_APPID, EnumDeployCenterPathForDc.BQS_OPERATOR_VERIFY_KEY));
    }

    private static void handle(HttpExchange exchange, EnumDeployCenterPathForDc appId, EnumDeployCenterPathForDc verifyKey)
            throws IOException {
        JSONObject request = JSON.parseObject(VendorStandIn.body(exchange));
        DeployIntegrationStandIn deploy = new DeployIntegrationStandIn();
        JSONObject detail = request == null ? null : request.getJSONObject("productDetailParam");
        if (detail == null || !BqsConf.partnerId.equals(request.getString("partnerId"))
                || !deploy.getDeployBeanForDc(String.class, appId, true).equals(request.getString("appId"))
                || !deploy.getDeployBeanForDc(String.class, verifyKey, true).equals(request.getString("verifyKey"))) {
            BadRequest.send(exchange, "partnerId, appId or verifyKey wrong");
            return;
        }
        if (BadRequest.blank(detail.getString("name"), detail.getString("id"), detail.getString("cell"))) {
            BadRequest.send(exchange, "name, id and cell are required");
            return;
        }
        JSONObject reply = new JSONObject(true);
        reply.put("resultCode", "BQS_NODATA");
        reply.put("resultDesc", "no record");
        VendorStandIn.answer(exchange, "application/json", reply.toJSONString());
    }
}
