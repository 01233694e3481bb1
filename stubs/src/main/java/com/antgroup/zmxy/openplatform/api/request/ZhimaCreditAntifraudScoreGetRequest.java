package com.antgroup.zmxy.openplatform.api.request;

import com.antgroup.zmxy.openplatform.api.response.ZhimaCreditAntifraudScoreGetResponse;

/**
 * Stand-in for the Zhima credit SDK (com.antgroup.zmxy.openplatform), which no registry serves: the
 * anti-fraud score request.
 */
public class ZhimaCreditAntifraudScoreGetRequest extends ZhimaCreditAntifraudBaseRequest<ZhimaCreditAntifraudScoreGetResponse> {

    public ZhimaCreditAntifraudScoreGetRequest() {
        super("zhima.credit.antifraud.score.get", ZhimaCreditAntifraudScoreGetResponse.class);
    }
}
