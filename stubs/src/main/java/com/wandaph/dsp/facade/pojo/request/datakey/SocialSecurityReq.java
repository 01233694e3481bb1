package com.wandaph.dsp.facade.pojo.request.datakey;

import java.io.Serializable;

/**
 * Stand-in for the data key (51) social security request of the platform's data service (dsp);
 * called members only.
 */
public class SocialSecurityReq implements Serializable {

    private static final long serialVersionUID = 1L;

    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
