/*
 * Event bean for a credit line, adding product ids, the granted and used amounts and the start
 * date to the common event fields.
 */
package com.galleto.datacenter.core.bean.event;

import java.util.Date;

/**
 * 授信额度事件
 */
public class CreditAmtEventBean extends BaseEventBean {

    private String creditProductId; //授信产品编号
    private String creditProductNo; //授信产品号
    /**
     * Double amounts; String amounts elsewhere, such as CreditApplyEventBean.creditAmount, are not
     * copied onto these because of BeansUtil's type check.
     */
    private Double creditAmt; //授信额度
    private Double useCreditAmt; //已用额度
    private Date startDate; //授信起始日期

    public String getCreditProductId() {
        return creditProductId;
    }

    public void setCreditProductId(String creditProductId) {
        this.creditProductId = creditProductId;
    }

    public String getCreditProductNo() {
        return creditProductNo;
    }

    public void setCreditProductNo(String creditProductNo) {
        this.creditProductNo = creditProductNo;
    }

    public Double getCreditAmt() {
        return creditAmt;
    }

    public void setCreditAmt(Double creditAmt) {
        this.creditAmt = creditAmt;
    }

    public Double getUseCreditAmt() {
        return useCreditAmt;
    }

    public void setUseCreditAmt(Double useCreditAmt) {
        this.useCreditAmt = useCreditAmt;
    }

    /**
     * Returns the stored Date itself, so a caller that changes it changes this bean.
     */
    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }
}
