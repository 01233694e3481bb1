package com.galleto.datacenter.facade.response.vq.detail;

import java.io.Serializable;

/**
 * 楼层
 */
public class FloorResult implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The id, not the name, is what identifies the floor.
     */
    private String floorId; //楼层编号

    private String floorName; //楼层名称

    public String getFloorId() {
        return floorId;
    }

    public void setFloorId(String floorId) {
        this.floorId = floorId;
    }

    public String getFloorName() {
        return floorName;
    }

    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }
}
