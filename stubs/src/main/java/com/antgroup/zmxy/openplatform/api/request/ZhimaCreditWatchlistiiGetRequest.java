package com.antgroup.zmxy.openplatform.api.request;

import com.antgroup.zmxy.openplatform.api.response.ZhimaCreditWatchlistiiGetResponse;

/**
 * Stand-in for the Zhima credit SDK (com.antgroup.zmxy.openplatform), which no registry serves: the
 * industry watch list request of an authorised user. Setters of the called members only.
 */
public class ZhimaCreditWatchlistiiGetRequest extends ZhimaBaseRequest<ZhimaCreditWatchlistiiGetResponse> {

    public ZhimaCreditWatchlistiiGetRequest() {
        super("zhima.credit.watchlistii.get", ZhimaCreditWatchlistiiGetResponse.class);
    }

    public void setOpenId(String openId) {
        put("open_id", openId);
    }

    public void setProductCode(String productCode) {
        put("product_code", productCode);
    }

    public void setTransactionId(String transactionId) {
        put("transaction_id", transactionId);
    }
}
