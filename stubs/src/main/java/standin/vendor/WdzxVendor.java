/*
 * Serves one gateway context: the account header is matched first against the main deploy account
 * and then against the white-list one to pick the hex AES key, and the Base64 body is decrypted,
 * answered by product, re-encrypted and sent back. Any failure to decode, decrypt or parse, not
 * only an unknown account, ends in the same 401 with an empty body.
 */
package standin.vendor;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galleto.datacenter.common.EnumDeployCenterPathForDc;
import com.galleto.deploy.standin.DeployIntegrationStandIn;
import com.galleto.lang.common.base.enums.EnumDeployCenterPath;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Hex;

import standin.VendorStandIn;

/**
 * Stand-in for WDZX (万达征信): the gateway takes the product request AES-encrypted (CBC, PKCS5,
 * IV of sixteen '0') and Base64-encoded, with the key that deploy-center.properties gives the
 * account in the X_WANDA_ACCT_ID header, and answers the same way. The products' data (education,
 * operator check, consumption profile, white list) are the vendor's, so each product answers
 * retcode 000000 with nothing found: P_C_B040 edu_result 1, P_C_B224 isExist 0, P_C_B150 and
 * P_C_B103 no result data. An unknown account is refused with HTTP 401, an unknown product with
 * retcode 999999.
 */
public final class WdzxVendor {

    private WdzxVendor() {
    }

    public static void register(HttpServer server) {
        DeployIntegrationStandIn deploy = new DeployIntegrationStandIn();
        server.createContext("/wdzx/gateway", exchange -> {
            String account = exchange.getRequestHeaders().getFirst("X_WANDA_ACCT_ID");
            String hexKey = null;
            if (account != null && account.equals(deploy.getDeployBean(String.class, EnumDeployCenterPath.WDZX_ACCOUNT_ID, false))) {
                hexKey = deploy.getDeployBean(String.class, EnumDeployCenterPath.WDZX_HEX_AES, false);
            } else if (account != null && account.equals(deploy.getDeployBeanForDc(String.class, EnumDeployCenterPathForDc.WDZX_WHITE_ACCOUNT_ID, false))) {
                hexKey = deploy.getDeployBeanForDc(String.class, EnumDeployCenterPathForDc.WDZX_WHITE_HEX_AES, false);
            }
            if (hexKey == null) {
                refuse(exchange);
                return;
            }
            try {
                byte[] key = Hex.decodeHex(hexKey.toCharArray());
                String text = new String(aes(Cipher.DECRYPT_MODE, key,
                        Base64.getMimeDecoder().decode(VendorStandIn.body(exchange))), StandardCharsets.UTF_8);
                JSONObject reply = reply(JSON.parseObject(text));
                byte[] cipher = aes(Cipher.ENCRYPT_MODE, key, reply.toJSONString().getBytes(StandardCharsets.UTF_8));
                VendorStandIn.answer(exchange, "application/json", Base64.getEncoder().encodeToString(cipher));
            } catch (Exception e) {
                refuse(exchange);
            }
        });
    }

    private static JSONObject reply(JSONObject request) {
        String product = request.getString("prod_id");
        JSONObject reply = new JSONObject(true);
        reply.put("request_sn", request.getString("request_sn"));
        reply.put("response_sn", Long.toHexString(System.nanoTime()));
        reply.put("retdate", System.currentTimeMillis());
        reply.put("retcode", "000000");
        reply.put("retmsg", "查询成功");
        JSONObject retdata = new JSONObject(true);
        if ("P_C_B040".equals(product)) {
            retdata.put("edu_result", "1");
            reply.put("retdata", retdata);
        } else if ("P_C_B224".equals(product)) {
            retdata.put("isExist", "0");
            reply.put("retdata", retdata);
        } else if (!"P_C_B150".equals(product) && !"P_C_B103".equals(product)) {
            reply.put("retcode", "999999");
            reply.put("retmsg", "未知产品" + product);
        }
        return reply;
    }

    private static byte[] aes(int mode, byte[] key, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "AES"),
                new IvParameterSpec("0000000000000000".getBytes(StandardCharsets.UTF_8)));
        return cipher.doFinal(data);
    }

    private static void refuse(HttpExchange exchange) throws java.io.IOException {
        exchange.sendResponseHeaders(401, -1);
        exchange.close();
    }
}
