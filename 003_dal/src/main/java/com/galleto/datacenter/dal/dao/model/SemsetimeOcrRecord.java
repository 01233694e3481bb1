/*
 * Morphia maps each instance to one document in the semsetime_ocr_record collection, holding the
 * recognised card text, two matching image groups (the fields ending in FONT and in BACK), an
 * overall verification flag, error details and timestamps. Because noClassnameStored is set,
 * documents carry no class-name field, so they load as whatever class a query names rather than a
 * stored type. Each accessor only reads or writes its own field. Nothing here checks or derives
 * values, so keeping the fields consistent with each other is left to the code that fills the
 * record.
 */
package com.galleto.datacenter.dal.dao.model;

import java.util.Date;

import org.mongodb.morphia.annotations.Entity;
import org.mongodb.morphia.annotations.Property;

/**
 * 商汤身份证ocr记录
 */
@Entity(value = "semsetime_ocr_record", noClassnameStored = true)
public class SemsetimeOcrRecord extends CommonKey {

    @Property("NAME")
    private String name;

    @Property("GENDER")
    private String gender;

    @Property("NATION")
    private String nation;

    /**
     * The date is split into three separate strings rather than one Date, so any date arithmetic
     * or range query must first combine and parse year, month and day; for example "1990", "12"
     * and "5" compare as text, so "12" sorts before "5".
     */
    @Property("YEAR")
    private String year;

    @Property("MONTH")
    private String month;

    @Property("DAY")
    private String day;

    @Property("ADDRESS")
    private String address;

    @Property("NUMBER")
    private String number;

    @Property("AUTHORITY")
    private String authority;

    /**
     * Kept as free text, not a Date, so no date query or comparison can be run on this field
     * directly.
     */
    @Property("TIMELIMIT")
    private String timelimit;

    /**
     * Boxed Boolean, so three states survive a save and load: true, false, and null when it was
     * never set. Unboxing it without a null check throws NullPointerException.
     */
    @Property("ALL_VERIFY_PASS")
    private Boolean allVerifyPass;

    /**
     * The FONT fields form one group for the first image: its URL, its type, the raw response text
     * and its own update time. Because each image group has its own time, updating one side leaves
     * the other side's timestamp unchanged.
     */
    @Property("IMG_URL_FONT")
    private String imgUrlFont;

    @Property("IMG_TYPE_FONT")
    private String imgTypeFont;

    /**
     * The raw response is stored as an unparsed String, and this class does not re-derive the text
     * fields above from it, so editing one never changes the other.
     */
    @Property("ORIGIN_DATA_FONT")
    private String originDataFont;

    /**
     * Covers only the FONT image. The record-level updateTime is a separate field that nothing
     * here keeps in step with it.
     */
    @Property("IMG_FONT_UPDATE_TIME")
    private Date imgFontUpdateTime;

    /**
     * The BACK group mirrors the FONT group field by field, with its own stored keys ending in
     * BACK.
     */
    @Property("IMG_URL_BACK")
    private String imgUrlBack;

    @Property("IMG_TYPE_BACK")
    private String imgTypeBack;

    @Property("ORIGIN_DATA_BACK")
    private String originDataBack;

    @Property("IMG_BACK_UPDATE_TIME")
    private Date imgBackUpdateTime;

    /**
     * errorCode and errorMsg are plain strings. No link to allVerifyPass is enforced here, so a
     * record may hold both an error and a true flag unless the writer prevents it.
     */
    @Property("ERROR_CODE")
    private String errorCode;

    @Property("ERROR_MSG")
    private String errorMsg;

    /**
     * Neither createTime nor updateTime is set automatically by this class; the saving code must
     * assign them.
     */
    @Property("CREATE_TIME")
    private Date createTime;

    @Property("UPDATE_TIME")
    private Date updateTime;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getAuthority() {
        return authority;
    }

    public void setAuthority(String authority) {
        this.authority = authority;
    }

    public String getTimelimit() {
        return timelimit;
    }

    public void setTimelimit(String timelimit) {
        this.timelimit = timelimit;
    }

    public Boolean getAllVerifyPass() {
        return allVerifyPass;
    }

    public void setAllVerifyPass(Boolean allVerifyPass) {
        this.allVerifyPass = allVerifyPass;
    }

    public String getImgUrlFont() {
        return imgUrlFont;
    }

    public void setImgUrlFont(String imgUrlFont) {
        this.imgUrlFont = imgUrlFont;
    }

    public String getImgTypeFont() {
        return imgTypeFont;
    }

    public void setImgTypeFont(String imgTypeFont) {
        this.imgTypeFont = imgTypeFont;
    }

    public String getOriginDataFont() {
        return originDataFont;
    }

    public void setOriginDataFont(String originDataFont) {
        this.originDataFont = originDataFont;
    }

    public Date getImgFontUpdateTime() {
        return imgFontUpdateTime;
    }

    public void setImgFontUpdateTime(Date imgFontUpdateTime) {
        this.imgFontUpdateTime = imgFontUpdateTime;
    }

    public String getImgUrlBack() {
        return imgUrlBack;
    }

    public void setImgUrlBack(String imgUrlBack) {
        this.imgUrlBack = imgUrlBack;
    }

    public String getImgTypeBack() {
        return imgTypeBack;
    }

    public void setImgTypeBack(String imgTypeBack) {
        this.imgTypeBack = imgTypeBack;
    }

    public String getOriginDataBack() {
        return originDataBack;
    }

    public void setOriginDataBack(String originDataBack) {
        this.originDataBack = originDataBack;
    }

    public Date getImgBackUpdateTime() {
        return imgBackUpdateTime;
    }

    public void setImgBackUpdateTime(Date imgBackUpdateTime) {
        this.imgBackUpdateTime = imgBackUpdateTime;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }
}
