package com.antgroup.zmxy.openplatform.api.request;

import com.antgroup.zmxy.openplatform.api.response.ZhimaCustomerCertificationInitializeResponse;

/**
 * Stand-in for the Zhima credit SDK (com.antgroup.zmxy.openplatform), which no registry serves: the
 * request that starts a face certification. Setters of the called members only.
 */
public class ZhimaCustomerCertificationInitializeRequest extends ZhimaBaseRequest<ZhimaCustomerCertificationInitializeResponse> {

    public ZhimaCustomerCertificationInitializeRequest() {
        super("zhima.customer.certification.initialize", ZhimaCustomerCertificationInitializeResponse.class);
    }

    public void setChannel(String channel) {
        put("channel", channel);
    }

    public void setPlatform(String platform) {
        put("platform", platform);
    }

    public void setTransactionId(String transactionId) {
        put("transaction_id", transactionId);
    }

    public void setProductCode(String productCode) {
        put("product_code", productCode);
    }

    public void setBizCode(String bizCode) {
        put("biz_code", bizCode);
    }

    public void setIdentityParam(String identityParam) {
        put("identity_param", identityParam);
    }

    public void setMerchantConfig(String merchantConfig) {
        put("merchant_config", merchantConfig);
    }

    public void setExtBizParam(String extBizParam) {
        put("ext_biz_param", extBizParam);
    }
}
