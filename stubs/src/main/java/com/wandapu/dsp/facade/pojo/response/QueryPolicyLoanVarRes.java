package com.wandapu.dsp.facade.pojo.response;

import java.io.Serializable;
import java.util.List;

/**
 * Stand-in for the policy loan variables answer of the platform's data service (dsp); called
 * members only.
 */
public class QueryPolicyLoanVarRes implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<LifeinsuranceResponse> policyLoanVarResList;

    public List<LifeinsuranceResponse> getPolicyLoanVarResList() {
        return policyLoanVarResList;
    }

    public void setPolicyLoanVarResList(List<LifeinsuranceResponse> policyLoanVarResList) {
        this.policyLoanVarResList = policyLoanVarResList;
    }
}
