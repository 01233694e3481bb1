package standin.vendor;

import com.galleto.deploy.standin.DeployIntegrationStandIn;
import com.galleto.lang.common.base.enums.EnumDeployCenterPath;
import com.sun.net.httpserver.HttpServer;

import java.util.Map;

import standin.VendorStandIn;

/**
 * Stand-in for Geo's white list check and fused score (/geo/verify): checks username, password and
 * uno against the deploy centre and that the phone is given (else HTTP 400); the list and the score
 * are Geo's own, so it answers code 200 with empty data (no record).
 */
public final class GeoVendor {

    private GeoVendor() {
    }

    public static void register(HttpServer server) {
        server.createContext("/geo/verify", exchange -> {
            Map<String, String> params = VendorStandIn.params(VendorStandIn.body(exchange));
            DeployIntegrationStandIn deploy = new DeployIntegrationStandIn();
            if (!deploy.getDeployBean(String.class, EnumDeployCenterPath.JI_AO_USER_NAME, true).equals(params.get("username"))
                    || !deploy.getDeployBean(String.class, EnumDeployCenterPath.JI_AO_USER_PASSWORD, true).equals(params.get("password"))
                    || !deploy.getDeployBean(String.class, EnumDeployCenterPath.JI_AO_UNO, true).equals(params.get("uno"))
                    || BadRequest.blank(params.get("phone"))) {
                BadRequest.send(exchange, "account wrong or phone missing");
                return;
            }
            VendorStandIn.answer(exchange, "application/json", "{\"code\":\"200\",\"data\":\"\"}");
        });
    }
}
