/*
 * Holds the house lookup reply: the shared reply fields plus a list of houses, each with an id and
 * a name. houseId matches the field name used in the valuation request.
 */
package com.galleto.datacenter.dal.integration.integration.ref.vq.response;

import java.util.List;

/**
 * 房讯通房号查询应答
 */
public class VqHouseResponse extends BaseResponse {

    /** 应答内容 */
    private List<HouseBody> body;

    public List<HouseBody> getBody() {
        return body;
    }

    public void setBody(List<HouseBody> body) {
        this.body = body;
    }

    /**
     * 房号
     */
    public static class HouseBody {

        /** 房号编号 */
        private String houseId;

        /** 房号名称 */
        private String houseName;

        /**
         * Ids and names are kept as the Strings received, with no parsing or trimming.
         */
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
}
