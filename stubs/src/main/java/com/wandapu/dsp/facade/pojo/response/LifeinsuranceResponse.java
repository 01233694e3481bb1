package com.wandapu.dsp.facade.pojo.response;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Stand-in for the life insurance policy answer (one policy) of the platform's data service (dsp);
 * called members only.
 */
public class LifeinsuranceResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private String startDate;

    private String company;

    private String type;

    private String payType;

    private String period;

    private BigDecimal firstPayAmount;

    private Integer paidCount;

    private String status;

    public String getStartDate() {
        return startDate;
    }

    public String getCompany() {
        return company;
    }

    public String getType() {
        return type;
    }

    public String getPayType() {
        return payType;
    }

    public String getPeriod() {
        return period;
    }

    public BigDecimal getFirstPayAmount() {
        return firstPayAmount;
    }

    public Integer getPaidCount() {
        return paidCount;
    }

    public String getStatus() {
        return status;
    }
}
