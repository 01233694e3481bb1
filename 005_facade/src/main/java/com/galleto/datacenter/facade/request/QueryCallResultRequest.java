/*
 * Identifies the call results to look up: an application id plus a call type string; neither field
 * is validated here.
 */
package com.galleto.datacenter.facade.request;

import java.io.Serializable;

public class QueryCallResultRequest implements Serializable{

    /**
     * A fixed serialVersionUID keeps the serialized form stable across builds while fields stay
     * compatible.
     */
    private static final long serialVersionUID = -2903483373797555663L;
    private String applyId;
    private String callType;  //呼叫类型：进件、反欺诈

    public String getApplyId() {
        return applyId;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    public String getCallType() {
        return callType;
    }

    public void setCallType(String callType) {
        this.callType = callType;
    }
}
