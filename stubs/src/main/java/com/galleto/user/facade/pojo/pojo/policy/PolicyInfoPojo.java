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

    public String getInsurancePolicyNo() {
        return insurancePolicyNo;
    }

    public String getInsuranceCompanyName() {
        return insuranceCompanyName;
    }

    public Date getInsurancePolicyEffectiveTime() {
        return insurancePolicyEffectiveTime;
    }

    public EnumInsuranceType getInsuranceType() {
        return insuranceType;
    }

    public EnumInsurancePayMode getInsurancePayMode() {
        return insurancePayMode;
    }

    public EnumInsurancePayTerm getInsurancePayTerm() {
        return insurancePayTerm;
    }

    public BigDecimal getInsurancePolicyTermAmt() {
        return insurancePolicyTermAmt;
    }

    public Integer getInsurancePayCount() {
        return insurancePayCount;
    }

    public EnumInsurancePolicyStatus getInsurancePolicyStatus() {
        return insurancePolicyStatus;
    }

    public String getIsPolicyLoan() {
        return isPolicyLoan;
    }
}
