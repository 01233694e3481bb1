package com.galleto.user.facade.pojo.request;

import java.io.Serializable;

/**
 * Stand-in for the request for a user's insurance policies of the platform's user service; called
 * members only.
 */
public class QueryInsurancePolicysRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
