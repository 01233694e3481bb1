/*
 * Response wrapping a list of call results. The fixed serialVersionUID keeps serialized forms
 * compatible for as long as it stays unchanged.
 */
package com.galleto.datacenter.facade.response;

import com.galleto.datacenter.facade.pojo.CallResultPojo;

import java.io.Serializable;
import java.util.List;

public class QueryCallResultResponse implements Serializable {
    private static final long serialVersionUID = 3591355736692748501L;

    private List<CallResultPojo> callResults;

    public List<CallResultPojo> getCallResults() {
        return callResults;
    }

    public void setCallResults(List<CallResultPojo> callResults) {
        this.callResults = callResults;
    }
}
