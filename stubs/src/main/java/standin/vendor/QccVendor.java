package standin.vendor;

import com.sun.net.httpserver.HttpServer;

import standin.VendorStandIn;

/**
 * Stand-in for QCC (企查查): the personal investment search answers in the shape
 * PersonalInvestmentResponse reads. Who invests where is the vendor's register, so every search
 * answers Status 201, nothing found.
 */
public final class QccVendor {

    private QccVendor() {
    }

    public static void register(HttpServer server) {
        server.createContext("/qcc/PersonalInvestment/Search", exchange -> {
            String json = "{\"Status\":\"201\",\"Message\":\"查询无结果\",\"Result\":null}";
            VendorStandIn.answer(exchange, "application/json", json);
        });
    }
}
