/*
 * Holds the mobile-number check reply: a return code and message, plus a result part with the
 * check result, time on network, number state, home province and city, and carrier. The service
 * maps decrypted JSON onto this class and reads retcode to choose SUCCESS or ERROR, so the field
 * names have to match the reply keys.
 */
package com.galleto.datacenter.dal.integration.integration.ref.wd.bean.b150;

import com.galleto.datacenter.dal.integration.integration.ref.wd.P_C_Response;

import java.io.Serializable;

/**
 * 万达征信运营商核查(P_C_B150)应答
 */
public class P_C_B150Response extends P_C_Response {

    /** 返回码, 000000为成功 */
    private String retcode;

    /** 返回信息 */
    private String retmsg;

    /** 核查结果明细 */
    private Retdata retdata;

    /**
     * Only the exact text "000000" counts as success when the service sets the status, and a null
     * retcode gives ERROR.
     */
    public String getRetcode() {
        return retcode;
    }

    public void setRetcode(String retcode) {
        this.retcode = retcode;
    }

    public String getRetmsg() {
        return retmsg;
    }

    public void setRetmsg(String retmsg) {
        this.retmsg = retmsg;
    }

    /**
     * retdata is null until set, so check it before reading the result fields.
     */
    public Retdata getRetdata() {
        return retdata;
    }

    public void setRetdata(Retdata retdata) {
        this.retdata = retdata;
    }

    /**
     * 手机号核查结果明细
     */
    public static class Retdata implements Serializable {

        private static final long serialVersionUID = 1L;

        /** 核查结果 */
        private String checkResult;

        /** 在网时长 */
        private String inTime;

        /** 手机号状态 */
        private String mobileState;

        /** 归属省份 */
        private String province;

        /** 归属城市 */
        private String city;

        /** 运营商 */
        private String attribute;

        public String getCheckResult() {
            return checkResult;
        }

        public void setCheckResult(String checkResult) {
            this.checkResult = checkResult;
        }

        /**
         * inTime is kept as the text received, and any range or unit it uses is not interpreted
         * here.
         */
        public String getInTime() {
            return inTime;
        }

        public void setInTime(String inTime) {
            this.inTime = inTime;
        }

        public String getMobileState() {
            return mobileState;
        }

        public void setMobileState(String mobileState) {
            this.mobileState = mobileState;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getAttribute() {
            return attribute;
        }

        public void setAttribute(String attribute) {
            this.attribute = attribute;
        }
    }
}
