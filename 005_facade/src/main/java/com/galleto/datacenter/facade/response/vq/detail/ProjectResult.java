package com.galleto.datacenter.facade.response.vq.detail;

import java.io.Serializable;

/**
 * 项目
 */
public class ProjectResult implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The id, not the name, is what identifies the project.
     */
    private String projectId; //项目编号

    private String projectName; //项目名称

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
