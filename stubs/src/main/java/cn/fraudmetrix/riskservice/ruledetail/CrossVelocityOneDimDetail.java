package cn.fraudmetrix.riskservice.ruledetail;

/**
 * Stand-in for the Tongdun risk service SDK (cn.fraudmetrix.riskservice), which no registry serves:
 * the detail of a cross_velocity_one_dim condition; called members only.
 */
public class CrossVelocityOneDimDetail extends ConditionDetail {

    /** 结果 */
    private Double result;

    public Double getResult() {
        return result;
    }

    public void setResult(Double result) {
        this.result = result;
    }
}
