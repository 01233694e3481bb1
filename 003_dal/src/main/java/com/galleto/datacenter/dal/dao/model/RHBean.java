/*
 * Morphia entity for the collection rh_verify, holding one verification result per document:
 * mobile, message, status, a hit flag, user labels, the raw response text and create and update
 * dates, all set and read without checks.
 */
package com.galleto.datacenter.dal.dao.model;

import java.util.Date;

import org.mongodb.morphia.annotations.Entity;
import org.mongodb.morphia.annotations.Property;

@Entity(value = "rh_verify",noClassnameStored = true)
public class RHBean extends CommonKey {


    /**
     * The Java field mobile is stored under the key MOBIEL; the key string, not the field name,
     * must match existing documents.
     */
    @Property("MOBIEL")
    private String mobile;

    @Property("MSG")
    private String  msg;

    @Property("STATUS")
    private Integer status;

    /**
     * Boolean, so it can be null as well as true or false; it is reached through getHit and
     * setHit.
     */
    @Property("ISHIT")
    private Boolean isHit ;

    @Property("USER_LABELS")
    private String userLabels;

    @Property("ORIGIN_DATA")
    private String originData;

    /**
     * Unlike the string times in KyhLoanRiskBean, these two are java.util.Date values stored as
     * dates.
     */
    @Property("CREATE_TIEM")
    private Date createTiem ;

    @Property("UPDATE_TIME")
    private Date updateTime ;


    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getUserLabels() {
        return userLabels;
    }

    public void setUserLabels(String userLabels) {
        this.userLabels = userLabels;
    }

    public String getOriginData() {
        return originData;
    }

    public void setOriginData(String originData) {
        this.originData = originData;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public Boolean getHit() {
        return isHit;
    }

    public void setHit(Boolean hit) {
        isHit = hit;
    }

    public Date getCreateTiem() {
        return createTiem;
    }

    public void setCreateTiem(Date createTiem) {
        this.createTiem = createTiem;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }
}
