/*
 * Maps one whitelist lookup in geo_col: the mobile number queried, whether it hit, a code and a
 * score, the raw response, and two time stamps.
 */
package com.galleto.datacenter.dal.dao.model;

import java.util.Date;

import org.mongodb.morphia.annotations.Entity;
import org.mongodb.morphia.annotations.Property;

/**
 * 集奥白名单查询记录
 */
@Entity(value = "geo_col", noClassnameStored = true)
public class GeoBean extends CommonKey {

    /**
     * 存储名与 RHBean/WdzxBean 一致: ISHIT, MOBIEL, CREATE_TIEM, 白名单交叉验证(M15)按这些名字读取
     */
    @Property("MOBIEL")
    private String mobiel;

    /**
     * Field hit is stored as ISHIT. A null Boolean means no answer was recorded, so treat it apart
     * from false.
     */
    @Property("ISHIT")
    private Boolean hit;

    @Property("CODE")
    private String code;

    /**
     * SCORE is a string, so parse it before any numeric comparison.
     */
    @Property("SCORE")
    private String score;

    /**
     * The raw response is kept as a single unparsed string.
     */
    @Property("ORIGIN_DATA")
    private String originData;

    /**
     * Only the annotation value fixes the stored name, so the Java field can be renamed freely.
     * Editing CREATE_TIEM, however, would stop the values in existing documents from loading into
     * this field.
     */
    @Property("CREATE_TIEM")
    private Date createTiem;

    /**
     * The update stamp is spelled UPDATE_TIME, so the two time fields follow different spellings,
     * and queries must use each one as written.
     */
    @Property("UPDATE_TIME")
    private Date updateTime;

    public String getMobiel() {
        return mobiel;
    }

    public void setMobiel(String mobiel) {
        this.mobiel = mobiel;
    }

    public Boolean getHit() {
        return hit;
    }

    public void setHit(Boolean hit) {
        this.hit = hit;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getOriginData() {
        return originData;
    }

    public void setOriginData(String originData) {
        this.originData = originData;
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
