/*
 * Maps an education-record reply in three levels. The top object carries the status, time and raw
 * text inherited from BaseResponse, plus a body. The body wraps one Result, and the Result holds
 * degree, enrolment, graduation, speciality and study data as strings. Body and result both start
 * null and stay null unless set, so reading any education field means checking both links first.
 */
package com.galleto.datacenter.dal.integration.integration.ref.idatagz.bean;

/**
 * SCEdu0001 学历查询
 */
public class SCEdu0001Response extends BaseResponse {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    /**
     * A holder with a single field; getResult returns null until setResult is called, and callers
     * must check that before reading education fields.
     */
    public static class BodyBean {

        private Result result;

        public Result getResult() {
            return result;
        }

        public void setResult(Result result) {
            this.result = result;
        }
    }

    /**
     * 学历信息
     */
    public static class Result {

        /**
         * Every value stays a plain string, including enrolDate and graduateTime, so nothing here
         * parses or validates dates or codes; any format rule has to live in the code that reads
         * them.
         */
        private String educationDegree;

        private String enrolDate;

        private String graduate;

        private String graduateTime;

        private String specialityName;

        private String studyResult;

        private String studyStyle;

        public String getEducationDegree() {
            return educationDegree;
        }

        public void setEducationDegree(String educationDegree) {
            this.educationDegree = educationDegree;
        }

        public String getEnrolDate() {
            return enrolDate;
        }

        public void setEnrolDate(String enrolDate) {
            this.enrolDate = enrolDate;
        }

        public String getGraduate() {
            return graduate;
        }

        public void setGraduate(String graduate) {
            this.graduate = graduate;
        }

        public String getGraduateTime() {
            return graduateTime;
        }

        public void setGraduateTime(String graduateTime) {
            this.graduateTime = graduateTime;
        }

        public String getSpecialityName() {
            return specialityName;
        }

        public void setSpecialityName(String specialityName) {
            this.specialityName = specialityName;
        }

        public String getStudyResult() {
            return studyResult;
        }

        public void setStudyResult(String studyResult) {
            this.studyResult = studyResult;
        }

        public String getStudyStyle() {
            return studyStyle;
        }

        public void setStudyStyle(String studyStyle) {
            this.studyStyle = studyStyle;
        }
    }
}
