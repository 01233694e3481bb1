package com.wandaph.loanmarket.facade.response.kyh;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Stand-in for the KYH user risk answer of the platform's loan market service; called members
 * only.
 */
public class UserRiskInfoResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private String auditStatus;

    private String submitTime;

    private String lastAuditRefStaus;

    private BigDecimal limit;

    private Integer overdueDays;

    private String loanStatus;

    public String getAuditStatus() {
        return auditStatus;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public String getLastAuditRefStaus() {
        return lastAuditRefStaus;
    }

    public BigDecimal getLimit() {
        return limit;
    }

    public Integer getOverdueDays() {
        return overdueDays;
    }

    public String getLoanStatus() {
        return loanStatus;
    }
}
