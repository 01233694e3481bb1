/*
 * Response for SCtrvd003: BaseResponse plus a body and a hashValue. Its body is like the SConmi008
 * body without the consumption and stability fields. It holds business, validate, resultref,
 * industry, orderID and validateRate as Strings, plus resultref2 as a nested bean whose three
 * fields are typed Object rather than String.
 */
package com.galleto.datacenter.dal.integration.integration.ref.idatagz.bean;

/**
 * 省级融合信用平台工商年报（接口编号:SCtrvd003）
 */
public class SCtrvd003Response extends BaseResponse {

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
     * Field names match the sample keys, and every code-like value here, such as industry "2", is
     * text.
     */
    public static class BodyBean {
        /**
         * business : 1
         * validate : 1
         * resultref : {｝
         * industry : 2
         * resultref2 : {"ruleName":null,"inputCompany":null,"distance":null}   有  但 是传回来空 并且是json串
         * orderID : ff8081816e3ecbd1016e3f419b563fa6
         * validateRate : 1
         */

        private String business;
        private String validate;
        /**
         * Typed String, though the sample shows a brace pair for it; resultref2 is the field bound
         * to a nested type.
         */
        private String resultref;
        private String industry;
        /**
         * Null if the key is absent; the note above says the service sends it present but with
         * empty members.
         */
        private Resultref2Bean resultref2;
        private String orderID;
        /**
         * validateRate is text such as "1" and must be parsed before arithmetic.
         */
        private String validateRate;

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
         * The fields are Object because the sample gives null for each. A caller must check for
         * null and cast or convert; String.valueOf turns a null reference into the text "null".
         */
        public static class Resultref2Bean {
            /**
             * ruleName : null
             * inputCompany : null
             * distance : null
             */

            private Object ruleName;
            private Object inputCompany;
            private Object distance;

            public Object getRuleName() {
                return ruleName;
            }

            public void setRuleName(Object ruleName) {
                this.ruleName = ruleName;
            }

            public Object getInputCompany() {
                return inputCompany;
            }

            public void setInputCompany(Object inputCompany) {
                this.inputCompany = inputCompany;
            }

            public Object getDistance() {
                return distance;
            }

            public void setDistance(Object distance) {
                this.distance = distance;
            }
        }
    }
}
