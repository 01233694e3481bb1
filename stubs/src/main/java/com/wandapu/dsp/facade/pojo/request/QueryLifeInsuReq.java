package com.wandapu.dsp.facade.pojo.request;

import java.io.Serializable;

/**
 * Stand-in for the life insurance policy request (one policy) of the platform's data service
 * (dsp); called members only.
 */
public class QueryLifeInsuReq implements Serializable {

    private static final long serialVersionUID = 1L;

    private String taskId;

    private String policyNo;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getPolicyNo() {
        return policyNo;
    }

    public void setPolicyNo(String policyNo) {
        this.policyNo = policyNo;
    }
}
