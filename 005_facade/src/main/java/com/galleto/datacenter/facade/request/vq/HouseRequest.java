/*
 * Asks for the houses on one floor of a building, giving the client id, the caller's IP, the
 * building id and the floor id, with no constraints on any field.
 */
package com.galleto.datacenter.facade.request.vq;

import java.io.Serializable;

/**
 * 房讯通房号查询请求
 */
public class HouseRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private String clientId; //客户编号

    private String ip; //前端请求ip

    private String buildingId; //楼栋编号

    /**
     * The floor id is sent together with the building id; nothing here checks that the floor
     * belongs to that building.
     */
    private String floorId; //楼层编号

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
