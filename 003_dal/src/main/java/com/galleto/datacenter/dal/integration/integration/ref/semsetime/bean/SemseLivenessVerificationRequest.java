/*
 * Carries an ID number, a name and a liveness check id for a liveness comparison call. The three
 * are plain strings and the class neither checks nor formats them.
 */
package com.galleto.datacenter.dal.integration.integration.ref.semsetime.bean;

import java.io.Serializable;

/**
 * 商汤活体比对请求: 身份证号、姓名与活体检测编号
 */
public class SemseLivenessVerificationRequest implements Serializable {

    /**
     * A fixed version id keeps serialized requests readable after compatible field changes.
     */
    private static final long serialVersionUID = 1L;

    /** 身份证号 */
    private String idNo;

    /** 姓名 */
    private String userName;

    /** 活体检测编号 */
    private String livenessId;

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getLivenessId() {
        return livenessId;
    }

    public void setLivenessId(String livenessId) {
        this.livenessId = livenessId;
    }
}
