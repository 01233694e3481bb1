/*
 * Response to the first handshake step: BaseResponse plus a body and a hashValue, where the body
 * returns a pubKey and an orderID.
 */
package com.galleto.datacenter.dal.integration.integration.ref.idatagz.bean;

/**
 * //安全交互接口，用于交互交互随机数，获取访问令牌
 *
 */
public class SCsec0001Response extends BaseResponse{
    private BodyBean body;
    private String hashValue;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public String getHashValue() {
        return hashValue;
    }

    public void setHashValue(String hashValue) {
        this.hashValue = hashValue;
    }

    /**
     * pubKey is held as the raw String sent. SCsec0002RequestBody declares a field of the same
     * name.
     */
    public static class BodyBean {
        /**
         * pubKey : <PUB_KEY>
         * orderID : ff808181620e97c3016223d0751c28e1
         */

        private String pubKey;
        private String orderID;

        public String getPubKey() {
            return pubKey;
        }

        public void setPubKey(String pubKey) {
            this.pubKey = pubKey;
        }

        public String getOrderID() {
            return orderID;
        }

        public void setOrderID(String orderID) {
            this.orderID = orderID;
        }
    }
}
