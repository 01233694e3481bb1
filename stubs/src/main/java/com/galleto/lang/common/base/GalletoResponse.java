package com.galleto.lang.common.base;

import com.galleto.lang.common.base.enums.EnumResponseType;

import java.io.Serializable;

/**
 * Stand-in for the maker's base library (com.galleto.lang): the envelope of every facade answer,
 * carrying the outcome type, the answer code and message, and the returned object.
 */
public class GalletoResponse<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    private EnumResponseType responseType;

    private String respCode;

    private String respMsg;

    private T returnObject;

    public EnumResponseType getResponseType() {
        return responseType;
    }

    public void setResponseType(EnumResponseType responseType) {
        this.responseType = responseType;
    }

    public String getRespCode() {
        return respCode;
    }

    public void setRespCode(String respCode) {
        this.respCode = respCode;
    }

    public String getRespMsg() {
        return respMsg;
    }

    public void setRespMsg(String respMsg) {
        this.respMsg = respMsg;
    }

    public T getReturnObject() {
        return returnObject;
    }

    public void setReturnObject(T returnObject) {
        this.returnObject = returnObject;
    }
}
