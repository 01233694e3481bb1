package com.galleto.user.facade.pojo.pojo.policy;

import com.galleto.user.facade.enums.EnumInsurancePayMode;
import com.galleto.user.facade.enums.EnumInsurancePayTerm;
import com.galleto.user.facade.enums.EnumInsurancePolicyStatus;
import com.galleto.user.facade.enums.EnumInsuranceType;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Stand-in for an insurance policy the user filled in or had crawled of the platform's user
 * service; called members only.
 */
public class PolicyInfoPojo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String taskId;

    private String insurancePolicyNo;

    private String insuranceCompanyName;

    private Date insurancePolicyEffectiveTime;

    private EnumInsuranceType insuranceType;

    private EnumInsurancePayMode insurancePayMode;

    private EnumInsurancePayTerm insurancePayTerm;

    private BigDecimal insurancePolicyTermAmt;

    private Integer insurancePayCount;

    private EnumInsurancePolicyStatus insurancePolicyStatus;

    private String isPolicyLoan;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getInsurancePolicyNo() {
        return insurancePolicyNo;
    }

    public void setInsurancePolicyNo(String insurancePolicyNo) {
        this.insurancePolicyNo = insurancePolicyNo;
    }

    public String getInsuranceCompanyName() {
        return insuranceCompanyName;
    }

    public void setInsuranceCompanyName(String insuranceCompanyName) {
        this.insuranceCompanyName = insuranceCompanyName;
    }

    public Date getInsurancePolicyEffectiveTime() {
        return insurancePolicyEffectiveTime;
    }

    public void setInsurancePolicyEffectiveTime(Date insurancePolicyEffectiveTime) {
        this.insurancePolicyEffectiveTime = insurancePolicyEffectiveTime;
    }

    public EnumInsuranceType getInsuranceType() {
        return insuranceType;
    }

    public void setInsuranceType(EnumInsuranceType insuranceType) {
        this.insuranceType = insuranceType;
    }

    public EnumInsurancePayMode getInsurancePayMode() {
        return insurancePayMode;
    }

    public void setInsurancePayMode(EnumInsurancePayMode insurancePayMode) {
        this.insurancePayMode = insurancePayMode;
    }

    public EnumInsurancePayTerm getInsurancePayTerm() {
        return insurancePayTerm;
    }

    public void setInsurancePayTerm(EnumInsurancePayTerm insurancePayTerm) {
        this.insurancePayTerm = insurancePayTerm;
    }

    public BigDecimal getInsurancePolicyTermAmt() {
        return insurancePolicyTermAmt;
    }

    public void setInsurancePolicyTermAmt(BigDecimal insurancePolicyTermAmt) {
        this.insurancePolicyTermAmt = insurancePolicyTermAmt;
    }

    public Integer getInsurancePayCount() {
        return insurancePayCount;
    }

    public void setInsurancePayCount(Integer insurancePayCount) {
        this.insurancePayCount = insurancePayCount;
    }

    public EnumInsurancePolicyStatus getInsurancePolicyStatus() {
        return insurancePolicyStatus;
    }

    public void setInsurancePolicyStatus(EnumInsurancePolicyStatus insurancePolicyStatus) {
        this.insurancePolicyStatus = insurancePolicyStatus;
    }

    public String getIsPolicyLoan() {
        return isPolicyLoan;
    }

    public void setIsPolicyLoan(String isPolicyLoan) {
        this.isPolicyLoan = isPolicyLoan;
    }
}
