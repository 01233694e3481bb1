package com.antgroup.zmxy.openplatform.api.request;

import com.antgroup.zmxy.openplatform.api.response.ZhimaCreditScoreGetResponse;

/**
 * Stand-in for the Zhima credit SDK (com.antgroup.zmxy.openplatform), which no registry serves: the
 * credit score request of an authorised user. Setters of the called members only.
 */
public class ZhimaCreditScoreGetRequest extends ZhimaBaseRequest<ZhimaCreditScoreGetResponse> {

    public ZhimaCreditScoreGetRequest() {
        super("zhima.credit.score.get", ZhimaCreditScoreGetResponse.class);
    }

    public void setTransactionId(String transactionId) {
        put("transaction_id", transactionId);
    }

    public void setProductCode(String productCode) {
        put("product_code", productCode);
    }

    public void setOpenId(String openId) {
        put("open_id", openId);
    }
}
