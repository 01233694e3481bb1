package com.antgroup.zmxy.openplatform.api.request;

import com.antgroup.zmxy.openplatform.api.response.ZhimaCustomerCertificationQueryResponse;

/**
 * Stand-in for the Zhima credit SDK (com.antgroup.zmxy.openplatform), which no registry serves: the
 * query of a certification's result. Setters of the called members only.
 */
public class ZhimaCustomerCertificationQueryRequest extends ZhimaBaseRequest<ZhimaCustomerCertificationQueryResponse> {

    public ZhimaCustomerCertificationQueryRequest() {
        super("zhima.customer.certification.query", ZhimaCustomerCertificationQueryResponse.class);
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
}
