package com.wandaph.dsp.facade.pojo.request;

import java.io.Serializable;

/**
 * Stand-in for the customer platform (Sina / JiGuang) request of the platform's data service
 * (dsp); called members only.
 */
public class CustomerSinaReq implements Serializable {

    private static final long serialVersionUID = 1L;

    private String userId;

    private String siNaChannel;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSiNaChannel() {
        return siNaChannel;
    }

    public void setSiNaChannel(String siNaChannel) {
        this.siNaChannel = siNaChannel;
    }
}
