/*
 * Reply of the whitelist call as parsed from JSON. Head carries the session id and error code, and
 * Body carries a nullable Boolean status. originData is filled by WoList after parsing with the
 * raw reply text. The nested Head and Body are separate types from the request classes of the same
 * names in the req package, and they differ in their fields.
 */
package com.galleto.datacenter.dal.integration.integration.ref.wo.bean;

import java.io.Serializable;

/**
 * 联通白名单应答; originData 为原始报文, 由调用方填写
 */
public class WoResBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 报文头 */
    private Head head;

    /** 报文体 */
    private Body body;

    /** 原始报文 */
    private String originData;

    public Head getHead() {
        return head;
    }

    public void setHead(Head head) {
        this.head = head;
    }

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public String getOriginData() {
        return originData;
    }

    /**
     * WoList calls this after parsing and stores the full reply text, so callers can log or store
     * the vendor answer unchanged.
     */
    public void setOriginData(String originData) {
        this.originData = originData;
    }

    /**
     * 应答报文头
     */
    public static class Head implements Serializable {

        private static final long serialVersionUID = 1L;

        /** 请求流水号 */
        private String sessionId;

        /** 返回码 */
        private String errorCode;

        public String getSessionId() {
            return sessionId;
        }

        public void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }

        public String getErrorCode() {
            return errorCode;
        }

        public void setErrorCode(String errorCode) {
            this.errorCode = errorCode;
        }
    }

    /**
     * 应答报文体
     */
    public static class Body implements Serializable {

        private static final long serialVersionUID = 1L;

        /** 是否在白名单 */
        private Boolean status;

        /**
         * status is a Boolean object, so a reply without it gives null; code that unboxes it, as
         * assertFalse does, then throws.
         */
        public Boolean getStatus() {
            return status;
        }

        public void setStatus(Boolean status) {
            this.status = status;
        }
    }
}
