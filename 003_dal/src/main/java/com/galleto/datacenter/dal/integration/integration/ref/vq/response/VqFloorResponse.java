/*
 * Holds the floor lookup reply: the shared reply fields plus a list of floors, each with an id and
 * a name. floorId shares its field name with the house request's floorId.
 */
package com.galleto.datacenter.dal.integration.integration.ref.vq.response;

import java.util.List;

/**
 * 房讯通楼层查询应答
 */
public class VqFloorResponse extends BaseResponse {

    /** 应答内容 */
    private List<FloorBody> body;

    /**
     * Returns the stored list itself and is null until set, so callers must handle an unset body
     * and an empty list as separate cases.
     */
    public List<FloorBody> getBody() {
        return body;
    }

    public void setBody(List<FloorBody> body) {
        this.body = body;
    }

    /**
     * 楼层
     */
    public static class FloorBody {

        /** 楼层编号 */
        private String floorId;

        /** 楼层名称 */
        private String floorName;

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
}
