package cn.fraudmetrix.riskservice.ruledetail;

import java.io.Serializable;

/**
 * Stand-in for the Tongdun risk service SDK (cn.fraudmetrix.riskservice), which no registry serves:
 * the count of one dimension in an association partner condition; called members only.
 */
public class AssociationPartnerCount implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 维度 */
    private String dimType;

    /** 次数 */
    private Integer count;

    public String getDimType() {
        return dimType;
    }

    public void setDimType(String dimType) {
        this.dimType = dimType;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }
}
