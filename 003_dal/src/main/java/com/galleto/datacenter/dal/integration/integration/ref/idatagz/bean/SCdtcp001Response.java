/*
 * Response for scdtcp.001. It adds a body and a hashValue to BaseResponse, and the body carries a
 * single free-text result.
 */
package com.galleto.datacenter.dal.integration.integration.ref.idatagz.bean;

/**
 * scdtcp.001 III版信用分
 * 省级融合信用平台 B接口
 */
public class SCdtcp001Response extends BaseResponse {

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
     * result is one text string, held as sent. Any flags written inside it must be parsed out by
     * the caller.
     */
    public static class BodyBean {
        /**
         * result : 信用风险低，相关信息参考：【准入名单=否】【政府关注=否】【非审=否】【民企服务=否】
         */

        private String result;

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }
    }
}
