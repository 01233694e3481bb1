package cn.fraudmetrix.riskservice.object;

/**
 * Stand-in for the Tongdun risk service SDK (cn.fraudmetrix.riskservice), which no registry serves:
 * the service environments. The vendor's own hosted environments (PRODUCT, SANDBOX) are not
 * reachable from here, so they carry no address and a call to them fails; CUSTOM takes the
 * addresses the caller sets.
 */
public enum Environment {

    PRODUCT, SANDBOX, CUSTOM;

    /** 风险决策接口地址 */
    private String apiUrl;

    /** 规则详情接口地址 */
    private String ruleDetailUrl;

    public String getApiUrl() {
        return apiUrl;
    }

    public Environment withApiUrl(String apiUrl) {
        this.apiUrl = apiUrl;
        return this;
    }

    public String getRuleDetailUrl() {
        return ruleDetailUrl;
    }

    public void setRuleDetailUrl(String ruleDetailUrl) {
        this.ruleDetailUrl = ruleDetailUrl;
    }
}
