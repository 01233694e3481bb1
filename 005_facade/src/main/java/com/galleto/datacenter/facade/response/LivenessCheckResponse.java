/*
 * Result of a liveness check, holding a result code, a verification score and a message, all as
 * strings.
 */
package com.galleto.datacenter.facade.response;

import java.io.Serializable;

public class LivenessCheckResponse implements Serializable{
    private String code;
    /**
     * The score is a String, so callers must parse it before any numeric comparison.
     */
    private String verificationScore;
    private String message;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getVerificationScore() {
        return verificationScore;
    }

    public void setVerificationScore(String verificationScore) {
        this.verificationScore = verificationScore;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
