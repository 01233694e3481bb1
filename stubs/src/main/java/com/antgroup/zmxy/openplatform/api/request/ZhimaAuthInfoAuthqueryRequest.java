package com.antgroup.zmxy.openplatform.api.request;

import com.antgroup.zmxy.openplatform.api.response.ZhimaAuthInfoAuthqueryResponse;

/**
 * Stand-in for the Zhima credit SDK (com.antgroup.zmxy.openplatform), which no registry serves: the
 * query whether a user has authorised the merchant. Setters of the called members only.
 */
public class ZhimaAuthInfoAuthqueryRequest extends ZhimaBaseRequest<ZhimaAuthInfoAuthqueryResponse> {

    public ZhimaAuthInfoAuthqueryRequest() {
        super("zhima.auth.info.authquery", ZhimaAuthInfoAuthqueryResponse.class);
    }

    public void setIdentityType(String identityType) {
        put("identity_type", identityType);
    }

    public void setIdentityParam(String identityParam) {
        put("identity_param", identityParam);
    }

    public void setAuthCategory(String authCategory) {
        put("auth_category", authCategory);
    }
}
