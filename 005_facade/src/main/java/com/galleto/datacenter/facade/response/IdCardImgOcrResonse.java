/*
 * Holds the result of reading identity card photos: the holder's details, the issue and expiry
 * dates with the length of validity, the detected type of each side's photo, and whether every
 * check passed. The birth date is split into year, month and day, and the dates are kept as text,
 * so any parsing is left to the caller. All members are plain fields with getters and setters and
 * no logic.
 */
package com.galleto.datacenter.facade.response;

import java.io.Serializable;

/**
 * 身份证照片识别结果
 */
public class IdCardImgOcrResonse implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name; //姓名

    private String gender; //性别

    private String nation; //民族

    /**
     * The birth date is spread over three strings; nothing joins them or checks that they form a
     * valid date.
     */
    private String year; //出生年

    private String month; //出生月

    private String day; //出生日

    private String address; //住址

    private String number; //身份证号

    /**
     * Both dates are strings in whatever format was read, so comparing them to find an expired
     * card needs parsing first.
     */
    private String publishDate; //签发日期

    private String invalidDate; //失效日期

    /**
     * The validity length is stored as text next to the two dates; nothing checks that it matches
     * the gap between them.
     */
    private String timeLimitUnit; //有效期年限

    /**
     * Each side of the card gets its own image type field, both plain strings set independently.
     */
    private String imgTypeFont; //国徽面照片类型

    private String imgTypeBack; //姓名面照片类型

    /**
     * A Boolean wrapper, so null means no result was set, which differs from false; unboxing a
     * null throws NullPointerException.
     */
    private Boolean allVerifyPass; //是否全部校验通过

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

    public String getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public String getInvalidDate() {
        return invalidDate;
    }

    public void setInvalidDate(String invalidDate) {
        this.invalidDate = invalidDate;
    }

    public String getTimeLimitUnit() {
        return timeLimitUnit;
    }

    public void setTimeLimitUnit(String timeLimitUnit) {
        this.timeLimitUnit = timeLimitUnit;
    }

    public String getImgTypeFont() {
        return imgTypeFont;
    }

    public void setImgTypeFont(String imgTypeFont) {
        this.imgTypeFont = imgTypeFont;
    }

    public String getImgTypeBack() {
        return imgTypeBack;
    }

    public void setImgTypeBack(String imgTypeBack) {
        this.imgTypeBack = imgTypeBack;
    }

    public Boolean getAllVerifyPass() {
        return allVerifyPass;
    }

    public void setAllVerifyPass(Boolean allVerifyPass) {
        this.allVerifyPass = allVerifyPass;
    }
}
