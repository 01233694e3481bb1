/*
 * Holds the result of an ID card OCR call as a plain serializable bean: a status code and message,
 * the photo type, the recognised fields in the nested Info, the per-field check flags in the
 * nested Validity, and the raw reply text. Nothing here validates or converts values. Every object
 * field, including the two nested objects, stays null until a producer sets it. Info keeps all of
 * its values as text, including the three birth date parts. Validity uses primitive booleans that
 * start as false.
 */
package com.galleto.datacenter.dal.integration.integration.ref.semsetime.bean;

import java.io.Serializable;

/**
 * 商汤身份证OCR结果: 照片类型、识别信息及校验结果
 */
public class SemseIdCarRespose implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized copies readable across compatible field changes;
     * it must change when a change breaks the serialized form.
     */
    private static final long serialVersionUID = 1L;

    /** 返回码, 1000为成功 */
    private String code;

    /** 错误信息, 成功时为空 */
    private String message;

    /** 照片类型, 见 EnumOcrSemseType */
    private String type;

    /** 识别信息 */
    private Info info;

    /** 校验结果 */
    private Validity validity;

    /** 原始报文 */
    private String orgData;

    /**
     * The code is text, so callers must compare it with equals, not == or a numeric parse that
     * fails on a non-number.
     */
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Held as free text with no check against any enum, so an unknown type passes through
     * unchanged.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Info is a static nested class, so it can be created on its own without a response instance,
     * for example by a deserializer.
     */
    public Info getInfo() {
        return info;
    }

    public void setInfo(Info info) {
        this.info = info;
    }

    /**
     * A response whose Validity was never set returns null here, so callers must check before
     * reading flags.
     */
    public Validity getValidity() {
        return validity;
    }

    public void setValidity(Validity validity) {
        this.validity = validity;
    }

    public String getOrgData() {
        return orgData;
    }

    public void setOrgData(String orgData) {
        this.orgData = orgData;
    }

    /**
     * 识别出的身份证信息
     */
    public static class Info implements Serializable {

        /**
         * Info serializes on its own, so it carries its own version id, separate from the outer
         * class.
         */
        private static final long serialVersionUID = 1L;

        /** 姓名 */
        private String name;

        /** 性别 */
        private String gender;

        /** 民族 */
        private String nation;

        /** 出生年 */
        private String year;

        /** 出生月 */
        private String month;

        /** 出生日 */
        private String day;

        /** 住址 */
        private String address;

        /** 身份证号 */
        private String number;

        /** 签发机关 */
        private String authority;

        /** 有效期限 */
        private String timelimit;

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

        /**
         * The birth date is split into three strings with no parsing, padding or range check, so
         * code that joins year, month and day must handle empty or unpadded parts itself.
         */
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
    }

    /**
     * 各项信息是否校验通过
     */
    public static class Validity implements Serializable {

        /**
         * Validity serializes on its own, so it carries its own version id as well.
         */
        private static final long serialVersionUID = 1L;

        /** 姓名 */
        private boolean name;

        /** 性别 */
        private boolean gender;

        /** 住址 */
        private boolean address;

        /** 身份证号 */
        private boolean number;

        /** 签发机关 */
        private boolean authority;

        /**
         * The flags are primitive booleans that default to false, so a flag that was never set
         * reads the same as a failed check.
         */
        public boolean isName() {
            return name;
        }

        public void setName(boolean name) {
            this.name = name;
        }

        public boolean isGender() {
            return gender;
        }

        public void setGender(boolean gender) {
            this.gender = gender;
        }

        public boolean isAddress() {
            return address;
        }

        public void setAddress(boolean address) {
            this.address = address;
        }

        public boolean isNumber() {
            return number;
        }

        public void setNumber(boolean number) {
            this.number = number;
        }

        public boolean isAuthority() {
            return authority;
        }

        public void setAuthority(boolean authority) {
            this.authority = authority;
        }
    }
}
