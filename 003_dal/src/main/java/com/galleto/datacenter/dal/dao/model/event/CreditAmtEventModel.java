/*
 * Morphia maps each instance to one document in creditamt_event. It adds to the inherited user id
 * and timestamps a credit product id and number, the granted and used amounts, and a start date.
 * Accessors store and return values unchanged.
 */
package com.galleto.datacenter.dal.dao.model.event;

import java.util.Date;

import org.mongodb.morphia.annotations.Entity;
import org.mongodb.morphia.annotations.Property;

/**
 * 授信额度变更事件
 */
@Entity(value = "creditamt_event", noClassnameStored = true)
public class CreditAmtEventModel extends CommonEventModel {

    @Property("CREDIT_PRODUCT_ID")
    private String creditProductId;

    @Property("CREDIT_PRODUCT_NO")
    private String creditProductNo;

    /**
     * Both amounts are boxed Doubles and are null when unset. Their difference is not stored, so a
     * reader needing it computes creditAmt minus useCreditAmt: for example, 5000.0 and 1200.0 give
     * 3800.0.
     */
    @Property("CREDIT_AMT")
    private Double creditAmt;

    @Property("USE_CREDIT_AMT")
    private Double useCreditAmt;

    /**
     * 授信起始日期 (提现事件计算按它倒序取最新的授信额度)
     */
    @Property("START_DATE")
    private Date startDate;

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
     * Because startDate is a Date rather than text, sorting on it orders by real instants.
     */
    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }
}
