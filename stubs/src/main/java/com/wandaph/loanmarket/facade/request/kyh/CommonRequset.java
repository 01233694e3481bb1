package com.wandaph.loanmarket.facade.request.kyh;

import java.io.Serializable;

/**
 * Stand-in for the KYH request of the platform's loan market service; called members only.
 */
public class CommonRequset implements Serializable {

    private static final long serialVersionUID = 1L;

    private String memberCode;

    public String getMemberCode() {
        return memberCode;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }
}
