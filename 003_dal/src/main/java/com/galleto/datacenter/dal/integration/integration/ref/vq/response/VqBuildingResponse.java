/*
 * Holds the building lookup reply: the shared reply fields plus a list of buildings, each with an
 * id and a name. buildingId has the same field name as in the floor and house requests.
 */
package com.galleto.datacenter.dal.integration.integration.ref.vq.response;

import java.util.List;

/**
 * 房讯通楼栋查询应答
 */
public class VqBuildingResponse extends BaseResponse {

    /** 应答内容 */
    private List<BuildingBody> body;

    /**
     * The list is stored and returned by reference and is null until set.
     */
    public List<BuildingBody> getBody() {
        return body;
    }

    public void setBody(List<BuildingBody> body) {
        this.body = body;
    }

    /**
     * 楼栋
     */
    public static class BuildingBody {

        /** 楼栋编号 */
        private String buildingId;

        /** 楼栋名称 */
        private String buildingName;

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
}
