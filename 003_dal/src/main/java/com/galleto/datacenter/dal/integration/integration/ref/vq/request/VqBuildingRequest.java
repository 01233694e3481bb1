/*
 * Holds the parameters of a building lookup: client id, caller IP and the project whose buildings
 * are wanted, all Strings sent under their field names.
 */
package com.galleto.datacenter.dal.integration.integration.ref.vq.request;

/**
 * 房讯通楼栋查询请求, 参数名同字段名
 */
public class VqBuildingRequest {

    /** 客户编号 */
    @VqParam
    private String clientId;

    /** 前端请求ip */
    @VqParam
    private String ip;

    /** 项目编号 */
    @VqParam
    private String projectId;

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

    /**
     * projectId has the same field name as the ids in project response bodies.
     */
    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }
}
