package com.galleto.datacenter.facade.response.vq.detail;

import java.io.Serializable;

/**
 * 房号
 */
public class HouseResult implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The id, not the name, is what identifies the house.
     */
    private String houseId; //房号编号

    private String houseName; //房号名称

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getHouseName() {
        return houseName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }
}
