package cn.fraudmetrix.riskservice.ruledetail;

import java.io.Serializable;

/**
 * Stand-in for the Tongdun risk service SDK (cn.fraudmetrix.riskservice), which no registry serves:
 * the count of one industry in an association partner condition; called members only.
 */
public class AssociationPartnerHit implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 行业名称 */
    private String industryDisplayName;

    /** 次数 */
    private Integer count;

    public String getIndustryDisplayName() {
        return industryDisplayName;
    }

    public void setIndustryDisplayName(String industryDisplayName) {
        this.industryDisplayName = industryDisplayName;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }
}
