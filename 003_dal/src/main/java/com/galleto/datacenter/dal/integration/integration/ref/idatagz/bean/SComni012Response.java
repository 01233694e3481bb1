/*
 * Response for SComni012, shaped like SComni011Response: a body and a hashValue on top of
 * BaseResponse. Its body holds orderID and three housing result fields, all Strings taken as the
 * service sends them.
 */
package com.galleto.datacenter.dal.integration.integration.ref.idatagz.bean;

/**
 * SComni012
 */
public class SComni012Response extends BaseResponse {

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
     * Field names, including the underscores, match the sample keys above one to one.
     */
    public static class BodyBean {
        /**
         * orderID : ff8081816ed0142d016ef19506bf3455
         * housing_stabilization_sts : 1
         * cur_housing_lvl : 1
         * warn_housing_f :
         */

        private String orderID;
        private String housing_stabilization_sts;
        /**
         * The sample gives "1", but the value is held as text, so numeric use needs parsing by the
         * caller.
         */
        private String cur_housing_lvl;
        /**
         * Empty in the sample, so both "" and null are possible values to handle.
         */
        private String warn_housing_f;

        public String getOrderID() {
            return orderID;
        }

        public void setOrderID(String orderID) {
            this.orderID = orderID;
        }

        public String getHousing_stabilization_sts() {
            return housing_stabilization_sts;
        }

        public void setHousing_stabilization_sts(String housing_stabilization_sts) {
            this.housing_stabilization_sts = housing_stabilization_sts;
        }

        public String getCur_housing_lvl() {
            return cur_housing_lvl;
        }

        public void setCur_housing_lvl(String cur_housing_lvl) {
            this.cur_housing_lvl = cur_housing_lvl;
        }

        public String getWarn_housing_f() {
            return warn_housing_f;
        }

        public void setWarn_housing_f(String warn_housing_f) {
            this.warn_housing_f = warn_housing_f;
        }
    }
}
