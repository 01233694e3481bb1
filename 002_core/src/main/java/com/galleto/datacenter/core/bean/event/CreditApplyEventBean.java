/*
 * Event bean for a credit application, adding the application id, product, status, start and end
 * times, amount, contact numbers, agent number and five channel levels to the common event fields.
 * Every value is a String, including the amount and the times, so any parsing, range or format
 * check belongs to the code that reads them.
 */
package com.galleto.datacenter.core.bean.event;

/**
 * 授信申请(进件)事件
 */
public class CreditApplyEventBean extends BaseEventBean {

    /**
     * Shares name and type with DecisionBean.creditApplyId, so BeansUtil.beanCopyWithoutNull
     * carries it between the two.
     */
    private String creditApplyId; //授信申请单号
    /**
     * Matches the String productId of LoanInvoiceEventBean by name and type.
     */
    private String productId; //产品编号
    private String applyStatus; //申请状态
    private String applyStartTime; //申请开始时间
    private String applyEndTime; //申请结束时间
    /**
     * String here, unlike the Double creditAmt of CreditAmtEventBean; the different names also
     * mean no by-name copying pairs them.
     */
    private String creditAmount; //授信金额
    /**
     * Same property name as DecisionBean.mobile, so a null-skipping copy keeps whatever value the
     * target already has when the source is null.
     */
    private String mobile; //手机号
    private String relationMobile; //联系人手机号
    private String commissionerNo; //专员编号
    /**
     * Five independent fields rather than a list, so each level is set and copied on its own and
     * an unset level stays null.
     */
    private String channelLevel1; //一级渠道
    private String channelLevel2; //二级渠道
    private String channelLevel3; //三级渠道
    private String channelLevel4; //四级渠道
    private String channelLevel5; //五级渠道

    public String getCreditApplyId() {
        return creditApplyId;
    }

    public void setCreditApplyId(String creditApplyId) {
        this.creditApplyId = creditApplyId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(String applyStatus) {
        this.applyStatus = applyStatus;
    }

    public String getApplyStartTime() {
        return applyStartTime;
    }

    public void setApplyStartTime(String applyStartTime) {
        this.applyStartTime = applyStartTime;
    }

    public String getApplyEndTime() {
        return applyEndTime;
    }

    public void setApplyEndTime(String applyEndTime) {
        this.applyEndTime = applyEndTime;
    }

    public String getCreditAmount() {
        return creditAmount;
    }

    public void setCreditAmount(String creditAmount) {
        this.creditAmount = creditAmount;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRelationMobile() {
        return relationMobile;
    }

    public void setRelationMobile(String relationMobile) {
        this.relationMobile = relationMobile;
    }

    public String getCommissionerNo() {
        return commissionerNo;
    }

    public void setCommissionerNo(String commissionerNo) {
        this.commissionerNo = commissionerNo;
    }

    public String getChannelLevel1() {
        return channelLevel1;
    }

    public void setChannelLevel1(String channelLevel1) {
        this.channelLevel1 = channelLevel1;
    }

    public String getChannelLevel2() {
        return channelLevel2;
    }

    public void setChannelLevel2(String channelLevel2) {
        this.channelLevel2 = channelLevel2;
    }

    public String getChannelLevel3() {
        return channelLevel3;
    }

    public void setChannelLevel3(String channelLevel3) {
        this.channelLevel3 = channelLevel3;
    }

    public String getChannelLevel4() {
        return channelLevel4;
    }

    public void setChannelLevel4(String channelLevel4) {
        this.channelLevel4 = channelLevel4;
    }

    public String getChannelLevel5() {
        return channelLevel5;
    }

    public void setChannelLevel5(String channelLevel5) {
        this.channelLevel5 = channelLevel5;
    }
}
