/*
 * Holds the details read from an identity card as plain strings, one private field per item with a
 * matching getter and setter. No method checks or converts a value, so a caller gets back exactly
 * what was set, including null. It is Serializable with a fixed version id.
 */
package com.galleto.datacenter.facade.pojo;

import java.io.Serializable;

/**
 * 身份证识别信息
 */
public class SemseTimeInfoPojo implements Serializable {

    /**
     * Fixed at 1, so the serialized form keeps the same version id when fields are added or
     * removed; a change that breaks compatibility needs this value raised by hand.
     */
    private static final long serialVersionUID = 1L;

    private String name; //姓名

    private String gender; //性别

    private String nation; //民族

    /**
     * The birth date is kept as three separate strings rather than one date, so a reader must join
     * year, month and day itself; nothing here checks that they form a real date.
     */
    private String year; //出生年

    private String month; //出生月

    private String day; //出生日

    private String address; //住址

    private String number; //身份证号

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
}
