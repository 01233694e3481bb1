/*
 * Holds the parameters of a house lookup, narrowed by both building and floor, together with
 * client id and caller IP. Every field is a String sent under its own name.
 */
package com.galleto.datacenter.dal.integration.integration.ref.vq.request;

/**
 * 房讯通房号查询请求, 参数名同字段名
 */
public class VqHouseRequest {

    /** 客户编号 */
    @VqParam
    private String clientId;

    /** 前端请求ip */
    @VqParam
    private String ip;

    /** 楼栋编号 */
    @VqParam
    private String buildingId;

    /** 楼层编号 */
    @VqParam
    private String floorId;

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
     * buildingId and floorId share their field names with the ids in building and floor response
     * bodies.
     */
    public String getBuildingId() {
        return buildingId;
    }

    public void setBuildingId(String buildingId) {
        this.buildingId = buildingId;
    }

    public String getFloorId() {
        return floorId;
    }

    public void setFloorId(String floorId) {
        this.floorId = floorId;
    }
}
