package cn.fraudmetrix.riskservice.ruledetail;

import java.util.List;

/**
 * Stand-in for the Tongdun risk service SDK (cn.fraudmetrix.riskservice), which no registry serves:
 * the detail of an association_partner condition; called members only.
 */
public class AssociationPartnerDetail extends ConditionDetail {

    /** 结果 */
    private Integer result;

    /** 按行业统计 */
    private List<AssociationPartnerHit> hits;

    /** 按维度统计 */
    private List<AssociationPartnerCount> resultsForDim;

    public Integer getResult() {
        return result;
    }

    public void setResult(Integer result) {
        this.result = result;
    }

    public List<AssociationPartnerHit> getHits() {
        return hits;
    }

    public void setHits(List<AssociationPartnerHit> hits) {
        this.hits = hits;
    }

    public List<AssociationPartnerCount> getResultsForDim() {
        return resultsForDim;
    }

    public void setResultsForDim(List<AssociationPartnerCount> resultsForDim) {
        this.resultsForDim = resultsForDim;
    }
}
