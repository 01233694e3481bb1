package com.antgroup.zmxy.openplatform.api.request;

import com.antgroup.zmxy.openplatform.api.ZhimaResponse;

/**
 * Stand-in for the Zhima credit SDK (com.antgroup.zmxy.openplatform), which no registry serves: the
 * page request of a certification started before. Setters of the called members only.
 */
public class ZhimaCustomerCertificationCertifyRequest extends ZhimaBaseRequest<ZhimaResponse> {

    public ZhimaCustomerCertificationCertifyRequest() {
        super("zhima.customer.certification.certify", ZhimaResponse.class);
    }

    public void setBizNo(String bizNo) {
        put("biz_no", bizNo);
    }

    public void setChannel(String channel) {
        put("channel", channel);
    }

    public void setPlatform(String platform) {
        put("platform", platform);
    }

    public void setReturnUrl(String returnUrl) {
        put("return_url", returnUrl);
    }
}
