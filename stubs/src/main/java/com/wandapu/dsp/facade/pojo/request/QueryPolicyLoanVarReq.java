package com.wandapu.dsp.facade.pojo.request;

import java.io.Serializable;
import java.util.List;

/**
 * Stand-in for the policy loan variables request of the platform's data service (dsp); called
 * members only.
 */
public class QueryPolicyLoanVarReq implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<QueryLifeInsuReq> policyLoanVarReqList;

    public List<QueryLifeInsuReq> getPolicyLoanVarReqList() {
        return policyLoanVarReqList;
    }

    public void setPolicyLoanVarReqList(List<QueryLifeInsuReq> policyLoanVarReqList) {
        this.policyLoanVarReqList = policyLoanVarReqList;
    }
}
