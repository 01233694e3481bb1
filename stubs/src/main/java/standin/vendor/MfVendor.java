package standin.vendor;

import com.galleto.datacenter.dal.integration.integration.ref.mf.util.MD5Utils;
import com.galleto.datacenter.dal.integration.integration.ref.mf.util.XmlUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

import standin.VendorStandIn;

/**
 * Stand-in for MF's score (/mf/score, XML): checks merid, funcode and license against
 * datacenter.properties, the MD5 sign over funcode, datetime, merid and transid, and that the
 * applicant is given (else HTTP 400). The score is MF's own, so it answers retcode 0501 (no data),
 * echoing funcode, transid and datetime.
 */
public final class MfVendor {

    private MfVendor() {
    }

    public static void register(HttpServer server) {
        server.createContext("/mf/score", MfVendor::handle);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Map<String, String> request;
        Properties settings = new Properties();
        try (InputStream in = MfVendor.class.getResourceAsStream("/datacenter.properties");
             Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            settings.load(reader);
            request = XmlUtils.xmlToMap(VendorStandIn.body(exchange));
        } catch (Exception e) {
            BadRequest.send(exchange, "not a request: " + e.getMessage());
            return;
        }
        String sign = MD5Utils.getMD5Str("funcode" + request.get("funcode") + "datetime" + request.get("datetime")
                + "merid" + request.get("merid") + "transid" + request.get("transid"));
        if (!settings.getProperty("mf.merid").equals(request.get("merid")) || !settings.getProperty("mf.funcode").equals(request.get("funcode"))
                || !settings.getProperty("mf.license").equals(request.get("license")) || !sign.equals(request.get("sign"))
                || BadRequest.blank(request.get("mobileid"), request.get("name"), request.get("identityNo"))) {
            BadRequest.send(exchange, "merchant, sign or applicant wrong");
            return;
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("funcode", request.get("funcode"));
        reply.put("transid", request.get("transid"));
        reply.put("datetime", request.get("datetime"));
        reply.put("retcode", "0501");
        VendorStandIn.answer(exchange, "text/xml", XmlUtils.mapToXml(reply, "response"));
    }
}
