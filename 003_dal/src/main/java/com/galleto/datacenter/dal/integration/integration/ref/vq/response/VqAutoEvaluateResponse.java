/*
 * Holds the valuation reply: the shared reply fields plus one body object. The body says whether
 * the house can be valued and whether the price is a residential one, and it gives the unit and
 * total prices. All body values are Strings, so callers parse the prices themselves.
 */
package com.galleto.datacenter.dal.integration.integration.ref.vq.response;

/**
 * 房讯通自动估值应答
 */
public class VqAutoEvaluateResponse extends BaseResponse {

    /** 应答内容 */
    private AutoEvaluateBody body;

    /**
     * The body is a single object, not a list as in the other lookup replies, and it stays null
     * until set.
     */
    public AutoEvaluateBody getBody() {
        return body;
    }

    public void setBody(AutoEvaluateBody body) {
        this.body = body;
    }

    /**
     * 估值结果
     */
    public static class AutoEvaluateBody {

        /** 是否可估, 0为不可估 */
        private String estimable;

        /** 是否为住宅价格 */
        private String isHousePrice;

        /** 单价 */
        private String unitPrice;

        /** 总价 */
        private String totalPrice;

        public String getEstimable() {
            return estimable;
        }

        public void setEstimable(String estimable) {
            this.estimable = estimable;
        }

        public String getIsHousePrice() {
            return isHousePrice;
        }

        public void setIsHousePrice(String isHousePrice) {
            this.isHousePrice = isHousePrice;
        }

        /**
         * Prices are kept as the Strings received, with no unit conversion or rounding applied
         * here.
         */
        public String getUnitPrice() {
            return unitPrice;
        }

        public void setUnitPrice(String unitPrice) {
            this.unitPrice = unitPrice;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
        }
    }
}
