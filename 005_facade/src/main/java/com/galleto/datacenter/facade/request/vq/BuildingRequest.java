/*
 * Asks for the buildings in one project, giving the client id, the caller's IP and the project id,
 * with no constraints on any field.
 */
package com.galleto.datacenter.facade.request.vq;

import java.io.Serializable;

/**
 * 房讯通楼栋查询请求
 */
public class BuildingRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private String clientId; //客户编号

    private String ip; //前端请求ip

    /**
     * The project id is the only selector here; it is stored unchanged and may be null.
     */
    private String projectId; //项目编号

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

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }
}
