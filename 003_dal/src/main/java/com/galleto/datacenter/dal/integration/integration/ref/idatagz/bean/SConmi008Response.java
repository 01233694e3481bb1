/*
 * Response for SConmi008: BaseResponse plus a body and a hashValue, matching the
 * head/body/hashValue sample above. The body has thirteen String fields and one nested
 * Resultref2Bean, so every number-like value, such as consume or max_consume, reaches callers as
 * text. resultref is a plain String, while resultref2 is an object with three String fields.
 */
package com.galleto.datacenter.dal.integration.integration.ref.idatagz.bean;

/**
 * SConmi008
 */
public class SConmi008Response extends BaseResponse {

    /**
     * head : {"code":"00","codeInfo":"成功","SerialID":"81"}
     * body : {"consume":"207.4","recentstab":"9","longstab":"1","area_param_dl":"宁波","max_consume":"2500","min_consume":"1000","long_occ":"1","business":"3","validate":"1","resultref":"a","industry":"3","resultref2":{"ruleName":"","inputCompany":"","distance":""},"orderID":"f4d13003025b1a11c6b1d44a8dc89c7e","validateRate":"1"}
     * hashValue : 32b7b83850463143de2187efa9b0b31bett
     */


    private BodyBean body;
    /**
     * Kept exactly as returned; this class does no check of it against the body.
     */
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
     * Each field name equals one key of the sample body, including underscores and mixed case.
     */
    public static class BodyBean {
        /**
         * consume : 207.4
         * recentstab : 9
         * longstab : 1
         * area_param_dl : 宁波
         * max_consume : 2500
         * min_consume : 1000
         * long_occ : 1
         * business : 3
         * validate : 1
         * resultref : a
         * industry : 3
         * resultref2 : {"ruleName":"","inputCompany":"","distance":""}
         * orderID : f4d13003025b1a11c6b1d44a8dc89c7e
         * validateRate : 1
         */

        private String consume;
        /**
         * recentstab and longstab arrive as digit strings such as "9" and "1". Integer.parseInt
         * throws NumberFormatException on an empty or null value.
         */
        private String recentstab;
        private String longstab;
        /**
         * Free text; the sample holds Chinese characters, so the value may contain non-ASCII text.
         */
        private String area_param_dl;
        /**
         * max_consume and min_consume are Strings, so compareTo works character by character.
         * "1000".compareTo("2500") is below zero, but "207.4" sorts after "1000" because '2' >
         * '1', even though 207.4 < 1000. Parse to BigDecimal or double before comparing.
         */
        private String max_consume;
        private String min_consume;
        private String long_occ;
        /**
         * business, validate and industry are codes held as Strings, and nothing here limits their
         * values.
         */
        private String business;
        private String validate;
        /**
         * A single String here, unlike resultref2, which binds to the nested Resultref2Bean below.
         */
        private String resultref;
        private String industry;
        /**
         * Null when the key is absent. Calling getRuleName() on it then throws
         * NullPointerException, so check for null first.
         */
        private Resultref2Bean resultref2;
        private String orderID;
        /**
         * Text, not a number: the sample "1" must be parsed before any arithmetic.
         */
        private String validateRate;

        public String getConsume() {
            return consume;
        }

        public void setConsume(String consume) {
            this.consume = consume;
        }

        public String getRecentstab() {
            return recentstab;
        }

        public void setRecentstab(String recentstab) {
            this.recentstab = recentstab;
        }

        public String getLongstab() {
            return longstab;
        }

        public void setLongstab(String longstab) {
            this.longstab = longstab;
        }

        public String getArea_param_dl() {
            return area_param_dl;
        }

        public void setArea_param_dl(String area_param_dl) {
            this.area_param_dl = area_param_dl;
        }

        public String getMax_consume() {
            return max_consume;
        }

        public void setMax_consume(String max_consume) {
            this.max_consume = max_consume;
        }

        public String getMin_consume() {
            return min_consume;
        }

        public void setMin_consume(String min_consume) {
            this.min_consume = min_consume;
        }

        public String getLong_occ() {
            return long_occ;
        }

        public void setLong_occ(String long_occ) {
            this.long_occ = long_occ;
        }

        public String getBusiness() {
            return business;
        }

        public void setBusiness(String business) {
            this.business = business;
        }

        public String getValidate() {
            return validate;
        }

        public void setValidate(String validate) {
            this.validate = validate;
        }

        public String getResultref() {
            return resultref;
        }

        public void setResultref(String resultref) {
            this.resultref = resultref;
        }

        public String getIndustry() {
            return industry;
        }

        public void setIndustry(String industry) {
            this.industry = industry;
        }

        public Resultref2Bean getResultref2() {
            return resultref2;
        }

        public void setResultref2(Resultref2Bean resultref2) {
            this.resultref2 = resultref2;
        }

        public String getOrderID() {
            return orderID;
        }

        public void setOrderID(String orderID) {
            this.orderID = orderID;
        }

        public String getValidateRate() {
            return validateRate;
        }

        public void setValidateRate(String validateRate) {
            this.validateRate = validateRate;
        }

        /**
         * Three String fields. The sample sends each as an empty String rather than leaving it
         * out, so a presence test should treat "" and null alike.
         */
        public static class Resultref2Bean {
            /**
             * ruleName :
             * inputCompany :
             * distance :
             */

            private String ruleName;
            private String inputCompany;
            private String distance;

            public String getRuleName() {
                return ruleName;
            }

            public void setRuleName(String ruleName) {
                this.ruleName = ruleName;
            }

            public String getInputCompany() {
                return inputCompany;
            }

            public void setInputCompany(String inputCompany) {
                this.inputCompany = inputCompany;
            }

            public String getDistance() {
                return distance;
            }

            public void setDistance(String distance) {
                this.distance = distance;
            }
        }
    }
}
