package com.antgroup.zmxy.openplatform.api.request;

import com.antgroup.zmxy.openplatform.api.response.ZhimaCreditAntifraudRiskListResponse;

/**
 * Stand-in for the Zhima credit SDK (com.antgroup.zmxy.openplatform), which no registry serves: the
 * anti-fraud watch list request.
 */
public class ZhimaCreditAntifraudRiskListRequest extends ZhimaCreditAntifraudBaseRequest<ZhimaCreditAntifraudRiskListResponse> {

    public ZhimaCreditAntifraudRiskListRequest() {
        super("zhima.credit.antifraud.risk.list", ZhimaCreditAntifraudRiskListResponse.class);
    }
}
