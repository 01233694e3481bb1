/*
 * Holds the education check reply: a return code and message at the top, and a result part that
 * nests a person summary, the school details and the degree details. The service maps decrypted
 * reply JSON onto this class for its product and reads retcode to set the status, so the field
 * names here have to match the reply's keys. Every value is a String, and each nested part is null
 * until set.
 */
package com.galleto.datacenter.dal.integration.integration.ref.wd.bean.b040;

import com.galleto.datacenter.dal.integration.integration.ref.wd.P_C_Response;

import java.io.Serializable;

/**
 * 万达征信学历查询(P_C_B040)应答
 */
public class P_C_B040Response extends P_C_Response {

    /** 返回码, 000000为成功 */
    private String retcode;

    /** 返回信息 */
    private String retmsg;

    /** 查询结果明细 */
    private Retdata retdata;

    /**
     * retcode is the field the service checks. Exactly "000000" gives SUCCESS, and anything else,
     * null included, gives ERROR.
     */
    public String getRetcode() {
        return retcode;
    }

    public void setRetcode(String retcode) {
        this.retcode = retcode;
    }

    public String getRetmsg() {
        return retmsg;
    }

    public void setRetmsg(String retmsg) {
        this.retmsg = retmsg;
    }

    /**
     * retdata and each nested part are null until set, so a reader needs a null check at each
     * level of the chain.
     */
    public Retdata getRetdata() {
        return retdata;
    }

    public void setRetdata(Retdata retdata) {
        this.retdata = retdata;
    }

    /**
     * 学历查询结果明细
     */
    public static class Retdata implements Serializable {

        private static final long serialVersionUID = 1L;

        /** 查询结果 */
        private String edu_result;

        /** 个人学历概况 */
        private PersonBase personBase;

        /** 院校信息 */
        private College college;

        /** 学历信息 */
        private Degree degree;

        /**
         * edu_result keeps its underscore so that its name matches the reply key it is mapped
         * from.
         */
        public String getEdu_result() {
            return edu_result;
        }

        public void setEdu_result(String edu_result) {
            this.edu_result = edu_result;
        }

        public PersonBase getPersonBase() {
            return personBase;
        }

        public void setPersonBase(PersonBase personBase) {
            this.personBase = personBase;
        }

        public College getCollege() {
            return college;
        }

        public void setCollege(College college) {
            this.college = college;
        }

        /**
         * getDegree here returns the Degree object, not the String degree held by PersonBase.
         */
        public Degree getDegree() {
            return degree;
        }

        public void setDegree(Degree degree) {
            this.degree = degree;
        }
    }

    /**
     * 个人学历概况
     */
    public static class PersonBase implements Serializable {

        private static final long serialVersionUID = 1L;

        /** 最高学历 */
        private String degree;

        /** 籍贯 */
        private String originalAddress;

        /** 毕业时间 */
        private String graduateTime;

        /**
         * PersonBase.degree is the highest degree, while Degree.degree below is the degree level;
         * the same field name lives in two classes.
         */
        public String getDegree() {
            return degree;
        }

        public void setDegree(String degree) {
            this.degree = degree;
        }

        public String getOriginalAddress() {
            return originalAddress;
        }

        public void setOriginalAddress(String originalAddress) {
            this.originalAddress = originalAddress;
        }

        /**
         * graduateTime is kept as text with no date parsing, so its format is whatever the reply
         * sends.
         */
        public String getGraduateTime() {
            return graduateTime;
        }

        public void setGraduateTime(String graduateTime) {
            this.graduateTime = graduateTime;
        }
    }

    /**
     * 学历信息
     */
    public static class Degree implements Serializable {

        private static final long serialVersionUID = 1L;

        /** 学历层次 */
        private String degree;

        /** 学习形式 */
        private String studyStyle;

        /** 学习类型 */
        private String studyType;

        public String getDegree() {
            return degree;
        }

        public void setDegree(String degree) {
            this.degree = degree;
        }

        public String getStudyStyle() {
            return studyStyle;
        }

        public void setStudyStyle(String studyStyle) {
            this.studyStyle = studyStyle;
        }

        public String getStudyType() {
            return studyType;
        }

        public void setStudyType(String studyType) {
            this.studyType = studyType;
        }
    }
}
