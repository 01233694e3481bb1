package com.antgroup.zmxy.openplatform.api;

import java.io.Serializable;

/**
 * Stand-in for the Zhima credit SDK (com.antgroup.zmxy.openplatform), which no registry serves: the
 * base of every reply, with the gateway's error; called members only.
 */
public abstract class ZhimaResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 错误码, 成功时为空 */
    private String errorCode;

    /** 错误信息 */
    private String errorMessage;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
