/*
 * Reply model for the personal investment query, filled from the JSON reply by
 * QccService.excuteGet and then classified by QccServiceImpl. The provider's own Status and
 * Message sit beside the inherited queryStatus and msg: the first pair is the raw outcome, the
 * second the internal one derived from it. Result nests five lists of flat record types whose
 * fields, including ages, amounts and dates, are all kept as strings with no parsing or checks.
 */
package com.galleto.datacenter.dal.integration.integration.ref.qcc;

import java.util.List;

/**
 * 企查查个人投资查询返回
 */
public class PersonalInvestmentResponse extends BaseResponse {

    /**
     * Status : 200
     * Message :
     * Result : {}
     */

    private String Status;
    /**
     * Provider text for the outcome; QccServiceImpl copies it into msg for every status other than
     * "200".
     */
    private String Message;
    /**
     * Null when no result object was set, and always null on the blank responses QccServiceImpl
     * builds after an exception.
     */
    private ResultBean Result;

    /**
     * Compared by QccServiceImpl with "200" and "201"; the Javadoc sample shows 200. A null value,
     * as on a blank instance, falls into the error branch.
     */
    public String getStatus() {
        return Status;
    }

    /**
     * Stores the value as given, with no trimming or case folding, so the exact-string comparisons
     * in QccServiceImpl see it unchanged.
     */
    public void setStatus(String Status) {
        this.Status = Status;
    }

    /**
     * Null on the blank responses made after exceptions, and also whenever the reply leaves it
     * unset.
     */
    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    /**
     * Returns the stored object itself, not a copy, so edits through it change this response.
     */
    public ResultBean getResult() {
        return Result;
    }

    /**
     * Replaces the whole result; passing null clears all five lists at once.
     */
    public void setResult(ResultBean Result) {
        this.Result = Result;
    }

    /**
     * Container for the five result lists; each list is null until set, so callers must null-check
     * before iterating.
     */
    public static class ResultBean {
        /**
         * Each list holds one of the nested record types below; an empty list and a null list are
         * different states and neither is normalised here.
         */
        private List<RyPosShaInfoListBean> RyPosShaInfoList;
        private List<RyPosPerInfoListBean> RyPosPerInfoList;
        private List<RyPosFrInfoListBean> RyPosFrInfoList;
        private List<PunishBreakInfoListBean> PunishBreakInfoList;
        private List<PunishedInfoListBean> PunishedInfoList;

        /**
         * Getters hand back the stored list reference, so adding or removing entries through it
         * alters this result.
         */
        public List<RyPosShaInfoListBean> getRyPosShaInfoList() {
            return RyPosShaInfoList;
        }

        /**
         * Setters keep the caller's list as given, without copying it or filtering out null
         * entries.
         */
        public void setRyPosShaInfoList(List<RyPosShaInfoListBean> RyPosShaInfoList) {
            this.RyPosShaInfoList = RyPosShaInfoList;
        }

        public List<RyPosPerInfoListBean> getRyPosPerInfoList() {
            return RyPosPerInfoList;
        }

        public void setRyPosPerInfoList(List<RyPosPerInfoListBean> RyPosPerInfoList) {
            this.RyPosPerInfoList = RyPosPerInfoList;
        }

        public List<RyPosFrInfoListBean> getRyPosFrInfoList() {
            return RyPosFrInfoList;
        }

        public void setRyPosFrInfoList(List<RyPosFrInfoListBean> RyPosFrInfoList) {
            this.RyPosFrInfoList = RyPosFrInfoList;
        }

        public List<PunishBreakInfoListBean> getPunishBreakInfoList() {
            return PunishBreakInfoList;
        }

        public void setPunishBreakInfoList(List<PunishBreakInfoListBean> PunishBreakInfoList) {
            this.PunishBreakInfoList = PunishBreakInfoList;
        }

        public List<PunishedInfoListBean> getPunishedInfoList() {
            return PunishedInfoList;
        }

        public void setPunishedInfoList(List<PunishedInfoListBean> PunishedInfoList) {
            this.PunishedInfoList = PunishedInfoList;
        }

        /**
         * Nine-field record; its first seven fields, RyName through EntStatus, are also the whole
         * of RyPosFrInfoListBean and the start of RyPosPerInfoListBean, and it adds SubConAmt and
         * Currency.
         */
        public static class RyPosShaInfoListBean {
            /**
             * RyName :
             * EntName :
             * RegNo :
             * EntType :
             * RegCap :
             * RegCapCur :
             * EntStatus :
             * SubConAmt :
             * Currency :
             */

            private String RyName;
            private String EntName;
            private String RegNo;
            private String EntType;
            /**
             * RegCap and RegCapCur are separate strings; nothing here joins them or parses the
             * amount.
             */
            private String RegCap;
            private String RegCapCur;
            private String EntStatus;
            /**
             * SubConAmt and Currency are also text, so any arithmetic needs parsing by the caller,
             * allowing for null or non-numeric values.
             */
            private String SubConAmt;
            private String Currency;

            /**
             * Getters and setters here and in the other records are plain field access with no
             * defaults; an unset field reads as null.
             */
            public String getRyName() {
                return RyName;
            }

            public void setRyName(String RyName) {
                this.RyName = RyName;
            }

            /**
             * EntName and RegNo are only text in each position record; no key object links records
             * across the three lists.
             */
            public String getEntName() {
                return EntName;
            }

            public void setEntName(String EntName) {
                this.EntName = EntName;
            }

            public String getRegNo() {
                return RegNo;
            }

            public void setRegNo(String RegNo) {
                this.RegNo = RegNo;
            }

            public String getEntType() {
                return EntType;
            }

            public void setEntType(String EntType) {
                this.EntType = EntType;
            }

            public String getRegCap() {
                return RegCap;
            }

            public void setRegCap(String RegCap) {
                this.RegCap = RegCap;
            }

            public String getRegCapCur() {
                return RegCapCur;
            }

            public void setRegCapCur(String RegCapCur) {
                this.RegCapCur = RegCapCur;
            }

            /**
             * EntStatus is kept as received text, the same way in all three position records.
             */
            public String getEntStatus() {
                return EntStatus;
            }

            public void setEntStatus(String EntStatus) {
                this.EntStatus = EntStatus;
            }

            public String getSubConAmt() {
                return SubConAmt;
            }

            public void setSubConAmt(String SubConAmt) {
                this.SubConAmt = SubConAmt;
            }

            public String getCurrency() {
                return Currency;
            }

            public void setCurrency(String Currency) {
                this.Currency = Currency;
            }
        }

        /**
         * Eight-field record: the seven fields shared with the other two position records plus
         * Position.
         */
        public static class RyPosPerInfoListBean {
            /**
             * RyName :
             * EntName :
             * RegNo :
             * EntType :
             * RegCap :
             * RegCapCur :
             * EntStatus :
             * Position :
             */

            private String RyName;
            private String EntName;
            private String RegNo;
            private String EntType;
            private String RegCap;
            private String RegCapCur;
            private String EntStatus;
            private String Position;

            public String getRyName() {
                return RyName;
            }

            public void setRyName(String RyName) {
                this.RyName = RyName;
            }

            public String getEntName() {
                return EntName;
            }

            public void setEntName(String EntName) {
                this.EntName = EntName;
            }

            public String getRegNo() {
                return RegNo;
            }

            public void setRegNo(String RegNo) {
                this.RegNo = RegNo;
            }

            public String getEntType() {
                return EntType;
            }

            public void setEntType(String EntType) {
                this.EntType = EntType;
            }

            public String getRegCap() {
                return RegCap;
            }

            public void setRegCap(String RegCap) {
                this.RegCap = RegCap;
            }

            public String getRegCapCur() {
                return RegCapCur;
            }

            public void setRegCapCur(String RegCapCur) {
                this.RegCapCur = RegCapCur;
            }

            public String getEntStatus() {
                return EntStatus;
            }

            public void setEntStatus(String EntStatus) {
                this.EntStatus = EntStatus;
            }

            /**
             * Position is free text as received; no set of allowed values is enforced.
             */
            public String getPosition() {
                return Position;
            }

            public void setPosition(String Position) {
                this.Position = Position;
            }
        }

        /**
         * Seven-field record holding only the shared fields, so code handling the common part of
         * the three position records can treat it as the minimal case.
         */
        public static class RyPosFrInfoListBean {
            /**
             * RyName :
             * EntName :
             * RegNo :
             * EntType :
             * RegCap :
             * RegCapCur :
             * EntStatus :
             */

            private String RyName;
            private String EntName;
            private String RegNo;
            private String EntType;
            private String RegCap;
            private String RegCapCur;
            private String EntStatus;

            public String getRyName() {
                return RyName;
            }

            public void setRyName(String RyName) {
                this.RyName = RyName;
            }

            public String getEntName() {
                return EntName;
            }

            public void setEntName(String EntName) {
                this.EntName = EntName;
            }

            public String getRegNo() {
                return RegNo;
            }

            public void setRegNo(String RegNo) {
                this.RegNo = RegNo;
            }

            public String getEntType() {
                return EntType;
            }

            public void setEntType(String EntType) {
                this.EntType = EntType;
            }

            public String getRegCap() {
                return RegCap;
            }

            public void setRegCap(String RegCap) {
                this.RegCap = RegCap;
            }

            public String getRegCapCur() {
                return RegCapCur;
            }

            public void setRegCapCur(String RegCapCur) {
                this.RegCapCur = RegCapCur;
            }

            public String getEntStatus() {
                return EntStatus;
            }

            public void setEntStatus(String EntStatus) {
                this.EntStatus = EntStatus;
            }
        }

        /**
         * Twenty-field record; it shares Name, Sex, Age, CardNum, RegDateClean, CourtName and
         * FocusNumber with PunishedInfoListBean but identifies its case by CaseCode rather than
         * CaseNo.
         */
        public static class PunishBreakInfoListBean {
            /**
             * CaseCode :
             * Name :
             * Type :
             * Sex :
             * Age :
             * CardNum :
             * Ysfzd :
             * BusinessEntity :
             * RegDateClean :
             * PublishDateClean :
             * CourtName :
             * AreaNameClean :
             * GistId :
             * GistUnit :
             * Duty :
             * DisruptTypeName :
             * Performance :
             * PerformedPart :
             * UnperformPart :
             * FocusNumber :
             */

            private String CaseCode;
            private String Name;
            private String Type;
            private String Sex;
            /**
             * Age is a string, so an empty or non-numeric value passes through untouched.
             */
            private String Age;
            /**
             * CardNum is stored and returned as received; no masking or format check is done here.
             */
            private String CardNum;
            private String Ysfzd;
            private String BusinessEntity;
            /**
             * Both dates are plain strings; no date parsing happens here, so their format is
             * whatever the reply carries.
             */
            private String RegDateClean;
            private String PublishDateClean;
            private String CourtName;
            private String AreaNameClean;
            private String GistId;
            private String GistUnit;
            private String Duty;
            private String DisruptTypeName;
            private String Performance;
            /**
             * PerformedPart and UnperformPart are independent strings; nothing here derives one
             * from another or from Performance.
             */
            private String PerformedPart;
            private String UnperformPart;
            /**
             * FocusNumber is text as well, even when it holds digits.
             */
            private String FocusNumber;

            /**
             * CaseCode is the only case identifier in this record.
             */
            public String getCaseCode() {
                return CaseCode;
            }

            public void setCaseCode(String CaseCode) {
                this.CaseCode = CaseCode;
            }

            /**
             * Name here and RyName in the position records are separate fields; nothing links a
             * punishment entry to a position entry.
             */
            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public String getType() {
                return Type;
            }

            public void setType(String Type) {
                this.Type = Type;
            }

            public String getSex() {
                return Sex;
            }

            public void setSex(String Sex) {
                this.Sex = Sex;
            }

            public String getAge() {
                return Age;
            }

            public void setAge(String Age) {
                this.Age = Age;
            }

            public String getCardNum() {
                return CardNum;
            }

            public void setCardNum(String CardNum) {
                this.CardNum = CardNum;
            }

            public String getYsfzd() {
                return Ysfzd;
            }

            public void setYsfzd(String Ysfzd) {
                this.Ysfzd = Ysfzd;
            }

            public String getBusinessEntity() {
                return BusinessEntity;
            }

            public void setBusinessEntity(String BusinessEntity) {
                this.BusinessEntity = BusinessEntity;
            }

            public String getRegDateClean() {
                return RegDateClean;
            }

            public void setRegDateClean(String RegDateClean) {
                this.RegDateClean = RegDateClean;
            }

            public String getPublishDateClean() {
                return PublishDateClean;
            }

            public void setPublishDateClean(String PublishDateClean) {
                this.PublishDateClean = PublishDateClean;
            }

            public String getCourtName() {
                return CourtName;
            }

            public void setCourtName(String CourtName) {
                this.CourtName = CourtName;
            }

            public String getAreaNameClean() {
                return AreaNameClean;
            }

            public void setAreaNameClean(String AreaNameClean) {
                this.AreaNameClean = AreaNameClean;
            }

            /**
             * GistId and GistUnit are independent strings; neither is checked against the other.
             */
            public String getGistId() {
                return GistId;
            }

            public void setGistId(String GistId) {
                this.GistId = GistId;
            }

            public String getGistUnit() {
                return GistUnit;
            }

            public void setGistUnit(String GistUnit) {
                this.GistUnit = GistUnit;
            }

            public String getDuty() {
                return Duty;
            }

            public void setDuty(String Duty) {
                this.Duty = Duty;
            }

            public String getDisruptTypeName() {
                return DisruptTypeName;
            }

            public void setDisruptTypeName(String DisruptTypeName) {
                this.DisruptTypeName = DisruptTypeName;
            }

            public String getPerformance() {
                return Performance;
            }

            public void setPerformance(String Performance) {
                this.Performance = Performance;
            }

            public String getPerformedPart() {
                return PerformedPart;
            }

            public void setPerformedPart(String PerformedPart) {
                this.PerformedPart = PerformedPart;
            }

            public String getUnperformPart() {
                return UnperformPart;
            }

            public void setUnperformPart(String UnperformPart) {
                this.UnperformPart = UnperformPart;
            }

            public String getFocusNumber() {
                return FocusNumber;
            }

            public void setFocusNumber(String FocusNumber) {
                this.FocusNumber = FocusNumber;
            }
        }

        /**
         * Twelve-field record; besides the seven fields shared with PunishBreakInfoListBean it
         * carries ExecMoney, CaseNo, IdentityDeparture, Province and CaseStatus.
         */
        public static class PunishedInfoListBean {
            /**
             * Name :
             * RegDateClean :
             * CourtName :
             * ExecMoney :
             * CaseNo :
             * Sex :
             * Age :
             * CardNum :
             * IdentityDeparture :
             * Province :
             * FocusNumber :
             * CaseStatus :
             */

            private String Name;
            private String RegDateClean;
            private String CourtName;
            /**
             * ExecMoney is text, so summing amounts across entries requires parsing each value and
             * handling null.
             */
            private String ExecMoney;
            /**
             * CaseNo here and CaseCode in PunishBreakInfoListBean are distinct fields; code
             * matching records across the two lists must read each under its own name.
             */
            private String CaseNo;
            private String Sex;
            private String Age;
            private String CardNum;
            private String IdentityDeparture;
            private String Province;
            private String FocusNumber;
            /**
             * CaseStatus is free text; no enumeration of values is applied.
             */
            private String CaseStatus;

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            /**
             * RegDateClean is text here too, under the same field name as in
             * PunishBreakInfoListBean.
             */
            public String getRegDateClean() {
                return RegDateClean;
            }

            public void setRegDateClean(String RegDateClean) {
                this.RegDateClean = RegDateClean;
            }

            public String getCourtName() {
                return CourtName;
            }

            public void setCourtName(String CourtName) {
                this.CourtName = CourtName;
            }

            public String getExecMoney() {
                return ExecMoney;
            }

            public void setExecMoney(String ExecMoney) {
                this.ExecMoney = ExecMoney;
            }

            public String getCaseNo() {
                return CaseNo;
            }

            public void setCaseNo(String CaseNo) {
                this.CaseNo = CaseNo;
            }

            public String getSex() {
                return Sex;
            }

            public void setSex(String Sex) {
                this.Sex = Sex;
            }

            public String getAge() {
                return Age;
            }

            public void setAge(String Age) {
                this.Age = Age;
            }

            public String getCardNum() {
                return CardNum;
            }

            public void setCardNum(String CardNum) {
                this.CardNum = CardNum;
            }

            /**
             * IdentityDeparture and Province are text with no lookup or normalisation.
             */
            public String getIdentityDeparture() {
                return IdentityDeparture;
            }

            public void setIdentityDeparture(String IdentityDeparture) {
                this.IdentityDeparture = IdentityDeparture;
            }

            public String getProvince() {
                return Province;
            }

            public void setProvince(String Province) {
                this.Province = Province;
            }

            public String getFocusNumber() {
                return FocusNumber;
            }

            public void setFocusNumber(String FocusNumber) {
                this.FocusNumber = FocusNumber;
            }

            public String getCaseStatus() {
                return CaseStatus;
            }

            public void setCaseStatus(String CaseStatus) {
                this.CaseStatus = CaseStatus;
            }
        }
    }
}
