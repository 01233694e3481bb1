/*
 * Maps a face-comparison reply. After parsing, SemsetimeVerifyImpl.verify fills url with the
 * endpoint it called and orgData with the raw reply text; the other fields are only those set on
 * this object.
 */
package com.galleto.datacenter.dal.integration.integration.ref.semsetime;

import java.io.Serializable;

/**
 * 商汤人脸比对结果
 */
public class SemseResult implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 返回码, 1000为成功 */
    private String code;

    /** 错误信息, 成功时为空 */
    private String message;

    /** 请求编号 */
    private String requestId;

    /** 比对得分 */
    private String verificationScore;

    /** 调用地址 */
    private String url;

    /** 原始报文 */
    private String orgData;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    /**
     * Stays a string; comparing it with the Double thresholds in SemseConf needs a conversion
     * first.
     */
    public String getVerificationScore() {
        return verificationScore;
    }

    public void setVerificationScore(String verificationScore) {
        this.verificationScore = verificationScore;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Holds the reply text exactly as received, set after parsing.
     */
    public String getOrgData() {
        return orgData;
    }

    public void setOrgData(String orgData) {
        this.orgData = orgData;
    }
}
