/*
 * Calls the credit-reporting products over HTTP and turns their encrypted replies into typed reply
 * objects. invoke builds a request with the account, product, time, a fresh serial number and the
 * caller's parameters, then writes it as JSON, AES-encrypts it with the configured key and
 * Base64-encodes it for the POST body. The reply goes back through Base64 decoding and decryption
 * with the same key. parse picks the reply class by product id, fills it from the JSON text and
 * sets a status from the return code. execute and excutePCB103 chain the two steps and differ only
 * in what they return when a step throws.
 */
package com.galleto.datacenter.dal.integration.integration.ref.wd;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.galleto.datacenter.dal.integration.integration.bean.ExtDataStatus;
import com.galleto.datacenter.dal.integration.integration.common.util.Base64Util;
import com.galleto.datacenter.dal.integration.integration.ref.wd.bean.b040.P_C_B040Response;
import com.galleto.datacenter.dal.integration.integration.ref.wd.bean.b150.P_C_B150Response;
import com.galleto.datacenter.dal.integration.integration.ref.wd.bean.pcb103.P_C_B103Response;
import com.galleto.datacenter.dal.integration.integration.ref.wd.crypto.WandaAES;
import com.galleto.lang.common.util.GsonUtil;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.codec.binary.Hex;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;
import org.springframework.web.client.RestTemplate;

/**
 * 万达征信产品接口(P_C_B040 学历, P_C_B150 运营商核查, P_C_B103 消费画像): 产品报文JSON经AES加密、Base64后以
 * POST提交, 请求头 X_WANDA_ACCT_ID 为账号, 应答Base64解码、AES解密后按产品映射为应答对象
 */
@Component
public class WDZXServiceImpl implements WDZXService {

    private static final Log log = TenantLog.get(WDZXServiceImpl.class);

    /**
     * Compared with String.equals, so only this exact text counts as success, and a null retcode
     * counts as an error.
     */
    private static final String SUCCESS_CODE = "000000";

    /**
     * The endpoint comes from the wdzx.url property. Every product is posted to this one address,
     * and the product is named only inside the encrypted body.
     */
    @Value("${wdzx.url}")
    private String url;

    @Autowired
    private RestTemplate restTemplate;

    /**
     * Read on every call for the account id and the hex-encoded key. Nothing from it is cached in
     * this class.
     */
    @Autowired
    private WDZXConf wdConf;

    /**
     * 调用产品接口; 调用失败时返回状态为FAIL的应答, 不返回null
     */
    @Override
    public P_C_Response execute(String prodId, final Map<String, Object> param) {
        // invoke has to run before parse, because parse expects the decrypted JSON text that
        // invoke returns, not the Base64 body.
        try {
            String response = invoke(prodId, param);
            return parse(prodId, response);
        } catch (Exception e) {
            log.warn(e, "[万达征信]产品{}调用异常", prodId);
            // The failed reply still has the product's own class, so callers can cast it the same
            // way as a successful one. Only its status is set here.
            P_C_Response failed = newResponse(prodId);
            failed.setStatus(ExtDataStatus.FAIL.getCode());
            return failed;
        }
    }

    @Override
    public String invoke(String prodId, final Map<String, Object> param) throws Exception {
        // The same account id goes into both the request body and the account header, so the two
        // always agree.
        String accountId = wdConf.getAccountId();
        ProductDto productDto = new ProductDto();
        productDto.setAcct_id(accountId);
        productDto.setInf_id(prodId);
        productDto.setProd_id(prodId);
        productDto.setReq_time(System.currentTimeMillis());
        // A random UUID with its four hyphens removed gives a 32-character hex serial that is new
        // on each call. It is logged below so a request can be matched to its log line.
        productDto.setRequest_sn(UUID.randomUUID().toString().replace("-", ""));
        productDto.setReq_data(param);
        // The key is the configured password read as hex, so a 32-character hex string gives 16
        // bytes. An odd length or a non-hex character makes decodeHex throw, and execute then
        // returns a FAIL reply.
        WandaAES wandaAES = new WandaAES(Hex.decodeHex(wdConf.getPassword().toCharArray()));
        // Jackson names the JSON properties after the getters, so getAcct_id becomes "acct_id" and
        // req_data is written as a nested object. A parameter value that Jackson cannot serialize
        // throws here.
        String jsonString = new ObjectMapper().writeValueAsString(productDto);
        // Encryption works on the JSON text. Base64 then turns the cipher bytes into text that can
        // go in the request body.
        String base64String = Base64Util.encode(wandaAES.encrypt(jsonString));

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        headers.set("X_WANDA_ACCT_ID", accountId);
        log.debug("调用[万达征信]产品{}->流水号:{}", prodId, productDto.getRequest_sn());
        // The reply body is read as one String so that it can be Base64-decoded below.
        ResponseEntity<String> responseEntity = restTemplate.exchange(url, HttpMethod.POST,
                new HttpEntity<String>(base64String, headers), String.class);
        // Any status other than exactly 200 fails, so a 201 or 204 also throws. The IOException
        // then reaches the catch in execute or excutePCB103.
        if (responseEntity.getStatusCode() != HttpStatus.OK) {
            throw new IOException("万达征信应答状态" + responseEntity.getStatusCode());
        }
        // Decryption uses the same WandaAES instance and key as the request, and the plain bytes
        // are read as UTF-8 text.
        byte[] responseByte = wandaAES.decrypt(Base64Util.decode(responseEntity.getBody()));
        return new String(responseByte, StandardCharsets.UTF_8);
    }

    /**
     * 应答返回码为000000时状态为SUCCESS, 否则为ERROR
     */
    @Override
    public P_C_Response parse(String prodId, String responseData) throws IOException {
        // newResponse is called here only to learn the target class; for example,
        // WDZXConf.P_C_B150 maps to P_C_B150Response. An unknown product id maps to the base
        // P_C_Response.
        P_C_Response response = GsonUtil.jsonStringToObject(responseData, newResponse(prodId).getClass());
        if (response == null) {
            throw new IOException("万达征信应答为空");
        }
        // The decrypted text is stored before the status is worked out, so it is present on both
        // SUCCESS and ERROR replies.
        response.setOrginData(responseData);
        // For an unknown product the class is the base P_C_Response and retcode returns null. The
        // status is then always ERROR, even when the reply text reports success.
        response.setStatus(SUCCESS_CODE.equals(retcode(response)) ? ExtDataStatus.SUCCESS.getCode()
                : ExtDataStatus.ERROR.getCode());
        return response;
    }

    @Override
    public P_C_Response parse(ProductDto productDto, String responseData) throws IOException {
        // Only the product id is taken from the request object; its other fields play no part in
        // parsing.
        return parse(productDto.getProd_id(), responseData);
    }

    /**
     * 调用失败时返回null
     */
    @Override
    public P_C_B103Response excutePCB103(Map<String, Object> param) {
        try {
            String response = invoke(WDZXConf.P_C_B103, param);
            // The cast matches because parse maps the reply onto the class that newResponse gives
            // for this same product id.
            return (P_C_B103Response) parse(WDZXConf.P_C_B103, response);
        } catch (Exception e) {
            log.warn(e, "[万达征信]产品{}调用异常", WDZXConf.P_C_B103);
            // The warning logs the exception with the product id before returning, so the cause of
            // a null result is recorded only in the log.
            return null;
        }
    }

    /**
     * Maps a product id to a new, empty reply of its class. Each comparison calls equals on the
     * constant, so a null prodId falls through to the base class instead of throwing.
     */
    private P_C_Response newResponse(String prodId) {
        if (WDZXConf.P_C_B040.equals(prodId)) {
            return new P_C_B040Response();
        } else if (WDZXConf.P_C_B150.equals(prodId)) {
            return new P_C_B150Response();
        } else if (WDZXConf.P_C_B103.equals(prodId)) {
            return new P_C_B103Response();
        }
        return new P_C_Response();
    }

    /**
     * Each product class declares its own retcode field, so the code is fetched by checking the
     * concrete type. Any other type gives null.
     */
    private String retcode(P_C_Response response) {
        if (response instanceof P_C_B040Response) {
            return ((P_C_B040Response) response).getRetcode();
        } else if (response instanceof P_C_B150Response) {
            return ((P_C_B150Response) response).getRetcode();
        } else if (response instanceof P_C_B103Response) {
            return ((P_C_B103Response) response).getRetcode();
        }
        return null;
    }

    /**
     * 产品请求报文
     */
    public static class ProductDto {

        /** 账号 */
        private String acct_id;

        /** 接口编号 */
        private String inf_id;

        /** 产品编号 */
        private String prod_id;

        /** 请求时间(毫秒) */
        private long req_time;

        /** 请求流水号 */
        private String request_sn;

        /** 产品参数 */
        private Map<String, Object> req_data;

        public String getAcct_id() {
            return acct_id;
        }

        public void setAcct_id(String acct_id) {
            this.acct_id = acct_id;
        }

        public String getInf_id() {
            return inf_id;
        }

        public void setInf_id(String inf_id) {
            this.inf_id = inf_id;
        }

        public String getProd_id() {
            return prod_id;
        }

        public void setProd_id(String prod_id) {
            this.prod_id = prod_id;
        }

        public long getReq_time() {
            return req_time;
        }

        public void setReq_time(long req_time) {
            this.req_time = req_time;
        }

        public String getRequest_sn() {
            return request_sn;
        }

        public void setRequest_sn(String request_sn) {
            this.request_sn = request_sn;
        }

        public Map<String, Object> getReq_data() {
            return req_data;
        }

        public void setReq_data(Map<String, Object> req_data) {
            this.req_data = req_data;
        }

        /**
         * Prints only the account, product and serial, leaving out the interface id, time and
         * parameters.
         */
        @Override
        public String toString() {
            return "ProductDto [acct_id=" + acct_id + ", prod_id=" + prod_id + ", request_sn=" + request_sn + "]";
        }
    }
}
