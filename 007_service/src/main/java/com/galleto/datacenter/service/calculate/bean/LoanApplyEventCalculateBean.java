/*
 * Holds the computed attributes of one withdrawal application as a mutable bean, with no logic or
 * validation between setter and getter. Each field is filled through its setter and read back
 * through its getter. Every field except submitTime carries an @Alias giving a T07 variable code
 * and a Chinese description, so code that reads those annotations sees the bean as a set of named
 * variables. All fields are boxed wrappers, Strings or Date, so a field that was never set reads
 * as null rather than false or zero.
 */
package com.galleto.datacenter.service.calculate.bean;

import com.galleto.datacenter.common.annotation.Format;
import com.galleto.datacenter.facade.pojo.Alias;

import java.util.Date;

/**
 * @FileName       LoanApplyEventCalculateBean.java
 * @Description    提现申请事件clz
 */
public class LoanApplyEventCalculateBean {

    /**
     * Whether this is the customer's first withdrawal application; the next field asks the same
     * question for successful withdrawals only.
     */
    @Alias(aliNames = "T07_CD_ISFIRSTTIME", aliNameCN = "是否为首次提现")
    private Boolean ifFirstLoan;
    @Alias(aliNames = "T07_CD_ISFIRSTTIME_SUCCESS", aliNameCN = "是否为首次提现（成功）")
    private Boolean ifFirstSuccessLoan;
    /**
     * Time of the withdrawal; the attached pattern names only hours, minutes and seconds, with no
     * calendar date.
     */
    @Alias(aliNames = "T07_CD_TIME", aliNameCN = "提现时间")
    @Format("HH:mm:ss")
    private Date loanDate;
    private String submitTime;
    /**
     * Whether a card was bound again between this withdrawal and the previous one; the next field
     * counts successful bindings only.
     */
    @Alias(aliNames = "T07_CD_ISBIND_DLL", aliNameCN = "本次提现和上次提现之间是否有重新绑卡过")
    private Boolean ifCardBindInThisLoanAndLastLoan;
    @Alias(aliNames = "T07_CD_ISBIND_SUCCESS_DLL", aliNameCN = "本次提现和上次提现之间是否有重新绑卡过（成功)")
    private Boolean ifSuccessCardBindInThisLoanAndLastLoan;
    @Alias(aliNames = "T07_CD_ISREBIND", aliNameCN = "是否为新绑卡")
    private Boolean ifNewCardBind;
    @Alias(aliNames = "T07_CD_ISREOCR", aliNameCN = "是否是新做活体")
    private Boolean ifNewAliveBody;
    /**
     * Time from credit-line approval to this withdrawal, split into two fields by whether this is
     * the first withdrawal application; neither label states a unit.
     */
    @Alias(aliNames = "T07_CD_TIME_FIRST", aliNameCN = "本次提现和完成批核额度时的时长（首次申请提现）")
    private Integer whenLongBeginFirstCheck;
    @Alias(aliNames = "T07_CD_TIME_NOFIRST", aliNameCN = "本次提现和完成批核额度时的时长（非首次申请提现）")
    private Integer whenLongBeginNoFirstCheck;
    /**
     * Measured against the previous application of any outcome, while the next field is measured
     * against the previous successful one, in hours by its label.
     */
    @Alias(aliNames = "T07_CD_TIME_SINCELAST_CASHADVANCE", aliNameCN = "本次提现和上次提现申请的时长")
    private Integer whenLongThisAndLastLoanApply;
    @Alias(aliNames = "T07_CD_TIME_LAST_CASH_SUCC", aliNameCN = "本次提现和上次成功提现申请的时长(小时单位)")
    private Integer whenLongThisAndLastLoanApplySuccess;
    /**
     * The most severe fraud code among past rejected withdrawals, held as free text.
     */
    @Alias(aliNames = "T07_CAH_CHEATCODE_WORST", aliNameCN = "历史提现拒绝中，最严重的欺诈代码")
    private String rejectCode;
    @Alias(aliNames = "T07_CD_ISCARDVALIDATION", aliNameCN = "提现银行卡是否通过银行卡验证")
    private Boolean cardCheckFormBank;
    /**
     * Compares this withdrawal's city with the last withdrawal only, whereas isinhistoryCity below
     * checks it against all past login cities.
     */
    @Alias(aliNames = "T07_CD_UNIFORMCITY_CURRENT_LAST", aliNameCN = "本次提现是否和上次提现城市一致")
    private Boolean ifSameCityThisLoanAndLastLoan;
    /**
     * Whether the device ID of this submission appears among the customer's earlier device IDs.
     */
    @Alias(aliNames = "T07_CD_ISINHISTORY_DEVICEID", aliNameCN = "本次提交申请设备ID是否在历史设备ID中")
    private Boolean ifSameDeviceIdThisLoanWithBeforeDevice;
    @Alias(aliNames = "T07_CD_ISINHISTORY_CITY", aliNameCN = "本次提现城市是否在历史登录城市中")
    private Boolean isinhistoryCity;
    @Alias(aliNames = "T07_CD_BORROW_USEAGE", aliNameCN = "借款用途")
    private String borrowUsage;
    /**
     * Whether the customer has ever withdrawn on the platform named in the label; the next field
     * counts successful withdrawals only.
     */
    @Alias(aliNames = "T07_CD_ISLOANBYJD",aliNameCN = "是否曾在京东平台提现")
    private Boolean isLoanByJd;
    @Alias(aliNames = "T07_CD_ISLOANBYJD_SUCCESS",aliNameCN = "是否曾在京东平台提现(成功)")
    private Boolean isLoanByJdSuccess;
    /**
     * Repayment in the 3 days before this withdrawal; the next field covers settlement within one
     * year.
     */
    @Alias(aliNames="T07_CD_IS_REPAYRECORD_3DAY",aliNameCN="本次提现之前3天内是否存在过还款行为")
    private Boolean isRepayRecord3day;
    @Alias(aliNames="T07_CD_IS_LOANINVOICE_SET_1Y",aliNameCN="本次提现一年内该客户是否有结清过")
    private Boolean isLoaninvoiceSettle1y;
    /**
     * Last successful withdrawal amount as a percentage of the credit line; the next field gives
     * the same ratio for this application's requested amount, and neither range is enforced here.
     */
    @Alias(aliNames="T07_CD_LAST_LOAN_SUCC_A_PRO",aliNameCN="上次成功提现金额占授信额度的百分比")
    private Double lastLoanSuccAmtPerc;
    @Alias(aliNames="T07_CD_NOW_LOAN_AMOUNT_PRO",aliNameCN="本次提现申请金额占授信额度的百分比")
    private Double loanAmoutAmtPerc;



    /**
     * These accessor names drop the is prefix, so under JavaBeans naming the property is
     * repayRecord3day, not the field name isRepayRecord3day. The same holds for the three pairs
     * after this one, so anything mapping by property name must use the shorter names.
     */
    public Boolean getRepayRecord3day() {
        return isRepayRecord3day;
    }

    public void setRepayRecord3day(Boolean repayRecord3day) {
        isRepayRecord3day = repayRecord3day;
    }

    public Boolean getLoaninvoiceSettle1y() {
        return isLoaninvoiceSettle1y;
    }

    public void setLoaninvoiceSettle1y(Boolean loaninvoiceSettle1y) {
        isLoaninvoiceSettle1y = loaninvoiceSettle1y;
    }

    public Boolean getLoanByJd() {
        return isLoanByJd;
    }

    public void setLoanByJd(Boolean loanByJd) {
        isLoanByJd = loanByJd;
    }

    public Boolean getLoanByJdSuccess() {
        return isLoanByJdSuccess;
    }

    public void setLoanByJdSuccess(Boolean loanByJdSuccess) {
        isLoanByJdSuccess = loanByJdSuccess;
    }

    /**
     * Unlike the pairs above, these accessors keep the full field name, so the property is
     * isinhistoryCity.
     */
    public Boolean getIsinhistoryCity() {
        return isinhistoryCity;
    }

    public void setIsinhistoryCity(Boolean isinhistoryCity) {
        this.isinhistoryCity = isinhistoryCity;
    }

    public Boolean getIfFirstLoan() {
        return ifFirstLoan;
    }

    public void setIfFirstLoan(Boolean ifFirstLoan) {
        this.ifFirstLoan = ifFirstLoan;
    }


    public Boolean getIfFirstSuccessLoan() {
        return ifFirstSuccessLoan;
    }

    public void setIfFirstSuccessLoan(Boolean ifFirstSuccessLoan) {
        this.ifFirstSuccessLoan = ifFirstSuccessLoan;
    }

    /**
     * Returns the stored Date reference itself, so a caller that mutates it changes this bean's
     * value as well.
     */
    public Date getLoanDate() {
        return loanDate;
    }

    public void setLoanDate(Date loanDate) {
        this.loanDate = loanDate;
    }

    public Boolean getIfCardBindInThisLoanAndLastLoan() {
        return ifCardBindInThisLoanAndLastLoan;
    }

    public void setIfCardBindInThisLoanAndLastLoan(Boolean ifCardBindInThisLoanAndLastLoan) {
        this.ifCardBindInThisLoanAndLastLoan = ifCardBindInThisLoanAndLastLoan;
    }

    public Boolean getIfSuccessCardBindInThisLoanAndLastLoan() {
        return ifSuccessCardBindInThisLoanAndLastLoan;
    }

    public void setIfSuccessCardBindInThisLoanAndLastLoan(Boolean ifSuccessCardBindInThisLoanAndLastLoan) {
        this.ifSuccessCardBindInThisLoanAndLastLoan = ifSuccessCardBindInThisLoanAndLastLoan;
    }

    public Boolean getIfNewCardBind() {
        return ifNewCardBind;
    }

    public void setIfNewCardBind(Boolean ifNewCardBind) {
        this.ifNewCardBind = ifNewCardBind;
    }

    public Boolean getIfNewAliveBody() {
        return ifNewAliveBody;
    }

    public void setIfNewAliveBody(Boolean ifNewAliveBody) {
        this.ifNewAliveBody = ifNewAliveBody;
    }

    public Integer getWhenLongBeginFirstCheck() {
        return whenLongBeginFirstCheck;
    }

    public void setWhenLongBeginFirstCheck(Integer whenLongBeginFirstCheck) {
        this.whenLongBeginFirstCheck = whenLongBeginFirstCheck;
    }

    public Integer getWhenLongBeginNoFirstCheck() {
        return whenLongBeginNoFirstCheck;
    }

    public void setWhenLongBeginNoFirstCheck(Integer whenLongBeginNoFirstCheck) {
        this.whenLongBeginNoFirstCheck = whenLongBeginNoFirstCheck;
    }

    public Integer getWhenLongThisAndLastLoanApply() {
        return whenLongThisAndLastLoanApply;
    }

    public void setWhenLongThisAndLastLoanApply(Integer whenLongThisAndLastLoanApply) {
        this.whenLongThisAndLastLoanApply = whenLongThisAndLastLoanApply;
    }

    public String getRejectCode() {
        return rejectCode;
    }

    public void setRejectCode(String rejectCode) {
        this.rejectCode = rejectCode;
    }

    public Boolean getCardCheckFormBank() {
        return cardCheckFormBank;
    }

    public void setCardCheckFormBank(Boolean cardCheckFormBank) {
        this.cardCheckFormBank = cardCheckFormBank;
    }

    public Boolean getIfSameCityThisLoanAndLastLoan() {
        return ifSameCityThisLoanAndLastLoan;
    }

    public void setIfSameCityThisLoanAndLastLoan(Boolean ifSameCityThisLoanAndLastLoan) {
        this.ifSameCityThisLoanAndLastLoan = ifSameCityThisLoanAndLastLoan;
    }

    public Boolean getIfSameDeviceIdThisLoanWithBeforeDevice() {
        return ifSameDeviceIdThisLoanWithBeforeDevice;
    }

    public void setIfSameDeviceIdThisLoanWithBeforeDevice(Boolean ifSameDeviceIdThisLoanWithBeforeDevice) {
        this.ifSameDeviceIdThisLoanWithBeforeDevice = ifSameDeviceIdThisLoanWithBeforeDevice;
    }

    public String getBorrowUsage() {
        return borrowUsage;
    }

    public void setBorrowUsage(String borrowUsage) {
        this.borrowUsage = borrowUsage;
    }

    public Integer getWhenLongThisAndLastLoanApplySuccess() {
        return whenLongThisAndLastLoanApplySuccess;
    }

    public void setWhenLongThisAndLastLoanApplySuccess(Integer whenLongThisAndLastLoanApplySuccess) {
        this.whenLongThisAndLastLoanApplySuccess = whenLongThisAndLastLoanApplySuccess;
    }

    public Double getLastLoanSuccAmtPerc() {
        return lastLoanSuccAmtPerc;
    }

    public void setLastLoanSuccAmtPerc(Double lastLoanSuccAmtPerc) {
        this.lastLoanSuccAmtPerc = lastLoanSuccAmtPerc;
    }

    public Double getLoanAmoutAmtPerc() {
        return loanAmoutAmtPerc;
    }

    public void setLoanAmoutAmtPerc(Double loanAmoutAmtPerc) {
        this.loanAmoutAmtPerc = loanAmoutAmtPerc;
    }

    /**
     * Set and read as plain text; nothing here parses it or relates it to loanDate.
     */
    public String getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }
}
