package com.antgroup.zmxy.openplatform.api.request;

import com.antgroup.zmxy.openplatform.api.response.ZhimaCreditAntifraudVerifyResponse;

/**
 * Stand-in for the Zhima credit SDK (com.antgroup.zmxy.openplatform), which no registry serves: the
 * anti-fraud information check.
 */
public class ZhimaCreditAntifraudVerifyRequest extends ZhimaCreditAntifraudBaseRequest<ZhimaCreditAntifraudVerifyResponse> {

    public ZhimaCreditAntifraudVerifyRequest() {
        super("zhima.credit.antifraud.verify", ZhimaCreditAntifraudVerifyResponse.class);
    }
}
