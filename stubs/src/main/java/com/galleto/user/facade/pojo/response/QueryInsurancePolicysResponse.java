package com.galleto.user.facade.pojo.response;

import com.galleto.user.facade.pojo.pojo.policy.PolicyInfoPojo;

import java.io.Serializable;
import java.util.List;

/**
 * Stand-in for a user's insurance policies of the platform's user service; called members only.
 */
public class QueryInsurancePolicysResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<PolicyInfoPojo> pojos;

    public List<PolicyInfoPojo> getPojos() {
        return pojos;
    }

    public void setPojos(List<PolicyInfoPojo> pojos) {
        this.pojos = pojos;
    }
}
