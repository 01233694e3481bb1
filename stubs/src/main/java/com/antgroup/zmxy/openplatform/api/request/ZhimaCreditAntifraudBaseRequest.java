package com.antgroup.zmxy.openplatform.api.request;

import com.antgroup.zmxy.openplatform.api.ZhimaResponse;

/**
 * Stand-in for the Zhima credit SDK (com.antgroup.zmxy.openplatform), which no registry serves: the
 * parameters the three anti-fraud requests share.
 */
public abstract class ZhimaCreditAntifraudBaseRequest<T extends ZhimaResponse> extends ZhimaBaseRequest<T> {

    protected ZhimaCreditAntifraudBaseRequest(String apiMethodName, Class<T> responseClass) {
        super(apiMethodName, responseClass);
    }

    public void setProductCode(String productCode) {
        put("product_code", productCode);
    }

    public void setTransactionId(String transactionId) {
        put("transaction_id", transactionId);
    }

    public void setCertType(String certType) {
        put("cert_type", certType);
    }

    public void setCertNo(String certNo) {
        put("cert_no", certNo);
    }

    public void setName(String name) {
        put("name", name);
    }

    public void setMobile(String mobile) {
        put("mobile", mobile);
    }

    public void setEmail(String email) {
        put("email", email);
    }

    public void setBankCard(String bankCard) {
        put("bank_card", bankCard);
    }

    public void setAddress(String address) {
        put("address", address);
    }

    public void setIp(String ip) {
        put("ip", ip);
    }

    public void setMac(String mac) {
        put("mac", mac);
    }

    public void setWifimac(String wifimac) {
        put("wifimac", wifimac);
    }

    public void setImei(String imei) {
        put("imei", imei);
    }
}
