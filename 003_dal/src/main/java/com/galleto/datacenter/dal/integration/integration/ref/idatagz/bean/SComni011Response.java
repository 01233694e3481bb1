/*
 * Response for SComni011: a body and a hashValue added to BaseResponse. The body maps three
 * snake_case result fields plus orderID, each kept as the raw String the service sends.
 */
package com.galleto.datacenter.dal.integration.integration.ref.idatagz.bean;

/**
 * SComni011
 *
 */
public class SComni011Response extends BaseResponse {

    private BodyBean body;
    /**
     * Stored as received; nothing here recomputes it or compares it with the body.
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
     * Field names match the sample keys above one to one, including the underscores, and the
     * getters follow them, as in getCur_pension_lvl.
     */
    public static class BodyBean {
        /**
         * pension_stabilization_sts : 0
         * cur_pension_lvl :
         * warn_pension_f : ; ;
         * orderID : ff8081816ed0142d016ef19505a033ec
         * 养老
         */

        private String pension_stabilization_sts;
        /**
         * The sample leaves this value empty, so callers should handle an empty String as well as
         * null.
         */
        private String cur_pension_lvl;
        /**
         * The sample value is two semicolon-separated empty parts; the String is not split here.
         */
        private String warn_pension_f;
        private String orderID;

        public String getPension_stabilization_sts() {
            return pension_stabilization_sts;
        }

        public void setPension_stabilization_sts(String pension_stabilization_sts) {
            this.pension_stabilization_sts = pension_stabilization_sts;
        }

        public String getCur_pension_lvl() {
            return cur_pension_lvl;
        }

        public void setCur_pension_lvl(String cur_pension_lvl) {
            this.cur_pension_lvl = cur_pension_lvl;
        }

        public String getWarn_pension_f() {
            return warn_pension_f;
        }

        public void setWarn_pension_f(String warn_pension_f) {
            this.warn_pension_f = warn_pension_f;
        }

        public String getOrderID() {
            return orderID;
        }

        public void setOrderID(String orderID) {
            this.orderID = orderID;
        }
    }
}
