package com.galleto.lang.common.base;

/**
 * Stand-in for the maker's base library (com.galleto.lang): a request that also carries the
 * caller's authentication id and token.
 */
public class GalletoUserRequest extends GalletoRequest {

    private static final long serialVersionUID = 1L;

    private String authId;

    private String token;

    public String getAuthId() {
        return authId;
    }

    public void setAuthId(String authId) {
        this.authId = authId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
