package com.antgroup.zmxy.openplatform.api.request;

import com.antgroup.zmxy.openplatform.api.response.ZhimaCreditDasGetResponse;

/**
 * Stand-in for the Zhima credit SDK (com.antgroup.zmxy.openplatform), which no registry serves: the
 * DAS request of an authorised user. Setters of the called members only.
 */
public class ZhimaCreditDasGetRequest extends ZhimaBaseRequest<ZhimaCreditDasGetResponse> {

    public ZhimaCreditDasGetRequest() {
        super("zhima.credit.das.get", ZhimaCreditDasGetResponse.class);
    }

    public void setProductCode(String productCode) {
        put("product_code", productCode);
    }

    public void setTransactionId(String transactionId) {
        put("transaction_id", transactionId);
    }

    public void setOpenId(String openId) {
        put("open_id", openId);
    }

    public void setContractFlag(String contractFlag) {
        put("contract_flag", contractFlag);
    }
}
