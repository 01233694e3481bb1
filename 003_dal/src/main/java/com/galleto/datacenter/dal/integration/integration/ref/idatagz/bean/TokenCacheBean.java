/*
 * Serializable holder for a token and two long times, getTime and invaliTime. Both times start at
 * 0 until set, and nothing here compares them with the clock or expires the token.
 */
package com.galleto.datacenter.dal.integration.integration.ref.idatagz.bean;

import java.io.Serializable;

public class TokenCacheBean implements Serializable{
    private String token;
    private long   getTime;
    private long   invaliTime;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public long getGetTime() {
        return getTime;
    }

    public void setGetTime(long getTime) {
        this.getTime = getTime;
    }

    public long getInvaliTime() {
        return invaliTime;
    }

    public void setInvaliTime(long invaliTime) {
        this.invaliTime = invaliTime;
    }
}
