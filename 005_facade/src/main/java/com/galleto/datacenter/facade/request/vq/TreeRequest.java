/*
 * Carries only the client id and the caller's IP, because the region tree query takes no further
 * selector; neither field is constrained.
 */
package com.galleto.datacenter.facade.request.vq;

import java.io.Serializable;

/**
 * 房讯通区域树查询请求
 */
public class TreeRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private String clientId; //客户编号

    private String ip; //前端请求ip

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }
}
