package standin.vendor;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Node;
import org.xml.sax.InputSource;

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
            request = new HashMap<>();
            Node root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new InputSource(new StringReader(VendorStandIn.body(exchange)))).getDocumentElement();
            for (Node child = root.getFirstChild(); child != null; child = child.getNextSibling()) {
                request.put(child.getNodeName(), child.getTextContent().trim());
            }
        } catch (Exception e) {
            BadRequest.send(exchange, "not a request: " + e.getMessage());
            return;
        }
        String sign = VendorStandIn.digest("MD5", "funcode" + request.get("funcode") + "datetime" + request.get("datetime")
                + "merid" + request.get("merid") + "transid" + request.get("transid"));
        if (!settings.getProperty("mf.merid").equals(request.get("merid")) || !settings.getProperty("mf.funcode").equals(request.get("funcode"))
                || !settings.getProperty("mf.license").equals(request.get("license")) || !sign.equals(request.get("sign"))
                || BadRequest.blank(request.get("mobileid"), request.get("name"), request.get("identityNo"))) {
            BadRequest.send(exchange, "merchant, sign or applicant wrong");
            return;
        }
        VendorStandIn.answer(exchange, "text/xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><response><funcode>"
                + request.get("funcode") + "</funcode><transid>" + request.get("transid") + "</transid><datetime>"
                + request.get("datetime") + "</datetime><retcode>0501</retcode></response>");
    }
}
