/*
 * Carries the inputs for an event variable lookup: user, product, loan and credit application ids,
 * an EnumCreditEventType, an ID number and a loan amount, all read and written through plain
 * accessors with no checks.
 */
package com.galleto.datacenter.core.bean;

import com.galleto.datacenter.facade.enums.EnumCreditEventType;

/**
 * Class Name: EventVarsParamsBean
 *
 */
public class EventVarsParamsBean {

    //用户标识
    private String userId;
    //产品ID
    private String productId;
    //贷款申请单号
    private String loanApplyId;
    //授信申请单号
    private String creditApplyId;
    //事件类型
    private EnumCreditEventType eventType;
    //身份证号
    private String idNO;
    //借款金额
    private Double loanAmount;

    public String getIdNO() {
        return idNO;
    }

    public void setIdNO(String idNO) {
        this.idNO = idNO;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getLoanApplyId() {
        return loanApplyId;
    }

    public void setLoanApplyId(String loanApplyId) {
        this.loanApplyId = loanApplyId;
    }

    public String getCreditApplyId() {
        return creditApplyId;
    }

    public void setCreditApplyId(String creditApplyId) {
        this.creditApplyId = creditApplyId;
    }

    public EnumCreditEventType getEventType() {
        return eventType;
    }

    public void setEventType(EnumCreditEventType eventType) {
        this.eventType = eventType;
    }

    /**
     * The amount is a boxed Double, so it is null until set and unboxing it unset throws
     * NullPointerException; as binary floating point it can drift on decimal sums, for example 0.1
     * plus 0.2 gives 0.30000000000000004.
     */
    public Double getLoanAmount() {
        return loanAmount;
    }

    public void setLoanAmount(Double loanAmount) {
        this.loanAmount = loanAmount;
    }

}
