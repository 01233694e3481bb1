/*
 * Holds the school details from an education check as plain Strings: name, level, a 211 flag, the
 * science and arts admission batches and the supervising department. It is Serializable and sits
 * inside the result part of the education check reply.
 */
package com.galleto.datacenter.dal.integration.integration.ref.wd.bean.b040;

import java.io.Serializable;

/**
 * 学历查询: 院校信息
 */
public class College implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 院校名称 */
    private String college;

    /** 院校层次 */
    private String colgLevel;

    /** 是否211 */
    private String is211;

    /** 理科批次 */
    private String scienceBatch;

    /** 文科批次 */
    private String artBatch;

    /** 主管部门 */
    private String manageDept;

    public String getCollege() {
        return college;
    }

    public void setCollege(String college) {
        this.college = college;
    }

    public String getColgLevel() {
        return colgLevel;
    }

    public void setColgLevel(String colgLevel) {
        this.colgLevel = colgLevel;
    }

    /**
     * is211 stays as the text received. No boolean parsing is done, so callers compare the exact
     * string.
     */
    public String getIs211() {
        return is211;
    }

    public void setIs211(String is211) {
        this.is211 = is211;
    }

    public String getScienceBatch() {
        return scienceBatch;
    }

    public void setScienceBatch(String scienceBatch) {
        this.scienceBatch = scienceBatch;
    }

    public String getArtBatch() {
        return artBatch;
    }

    public void setArtBatch(String artBatch) {
        this.artBatch = artBatch;
    }

    public String getManageDept() {
        return manageDept;
    }

    public void setManageDept(String manageDept) {
        this.manageDept = manageDept;
    }
}
