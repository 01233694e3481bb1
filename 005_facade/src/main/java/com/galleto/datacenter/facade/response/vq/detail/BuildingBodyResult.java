package com.galleto.datacenter.facade.response.vq.detail;

import java.io.Serializable;

/**
 * 楼栋
 */
public class BuildingBodyResult implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The id, not the name, is what identifies the building.
     */
    private String buildingId; //楼栋编号

    private String buildingName; //楼栋名称

    public String getBuildingId() {
        return buildingId;
    }

    public void setBuildingId(String buildingId) {
        this.buildingId = buildingId;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }
}
