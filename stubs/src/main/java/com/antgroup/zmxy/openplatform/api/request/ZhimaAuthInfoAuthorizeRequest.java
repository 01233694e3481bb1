package com.antgroup.zmxy.openplatform.api.request;

import com.antgroup.zmxy.openplatform.api.ZhimaResponse;

/**
 * Stand-in for the Zhima credit SDK (com.antgroup.zmxy.openplatform), which no registry serves: the
 * page request that asks the user to authorise the merchant. Setters of the called members only.
 */
public class ZhimaAuthInfoAuthorizeRequest extends ZhimaBaseRequest<ZhimaResponse> {

    public ZhimaAuthInfoAuthorizeRequest() {
        super("zhima.auth.info.authorize", ZhimaResponse.class);
    }

    public void setIdentityType(String identityType) {
        put("identity_type", identityType);
    }

    public void setIdentityParam(String identityParam) {
        put("identity_param", identityParam);
    }

    public void setBizParams(String bizParams) {
        put("biz_params", bizParams);
    }
}
