/*
 * Response to the second handshake step: BaseResponse plus a body and a hashValue. The body
 * returns an accessToken, the same field name the business request heads carry. The nested
 * HeadBean mirrors a response head with code, SerialID and codeInfo.
 */
package com.galleto.datacenter.dal.integration.integration.ref.idatagz.bean;

public class SCsec0002Response extends BaseResponse{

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
     * SerialID keeps its capital S as in the sample head, while its getter and setter are named
     * getSerialID and setSerialID.
     */
    public static class HeadBean {
        /**
         * code : 00
         * SerialID : 888888888880000000027
         * codeInfo : 调用接口出现异常
         */

        private String code;
        private String SerialID;
        private String codeInfo;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getSerialID() {
            return SerialID;
        }

        public void setSerialID(String SerialID) {
            this.SerialID = SerialID;
        }

        public String getCodeInfo() {
            return codeInfo;
        }

        public void setCodeInfo(String codeInfo) {
            this.codeInfo = codeInfo;
        }
    }

    /**
     * accessToken is stored as sent, with no expiry time attached; TokenCacheBean has fields for a
     * token and two long times.
     */
    public static class BodyBean {
        /**
         * orderID : ff80818167982a7101681e975a6132e4
         * accessToken : <ACCESS_TOKEN>
         */

        private String orderID;
        private String accessToken;

        public String getOrderID() {
            return orderID;
        }

        public void setOrderID(String orderID) {
            this.orderID = orderID;
        }

        public String getAccessToken() {
            return accessToken;
        }

        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
        }
    }
}
