/*
 * Holds the project search reply: the shared reply fields plus a list of projects, each with an id
 * and a name. projectId has the same field name as in the building and valuation requests.
 */
package com.galleto.datacenter.dal.integration.integration.ref.vq.response;

import java.util.List;

/**
 * 房讯通项目查询应答
 */
public class VqProjectResponse extends BaseResponse {

    /** 应答内容 */
    private List<VqProjectBody> body;

    /**
     * The list is kept by reference and stays null until set. Its length is whatever the reply
     * held and is not checked against the requested item count.
     */
    public List<VqProjectBody> getBody() {
        return body;
    }

    public void setBody(List<VqProjectBody> body) {
        this.body = body;
    }

    /**
     * 项目
     */
    public static class VqProjectBody {

        /** 项目编号 */
        private String projectId;

        /** 项目名称 */
        private String projectName;

        public String getProjectId() {
            return projectId;
        }

        public void setProjectId(String projectId) {
            this.projectId = projectId;
        }

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }
    }
}
