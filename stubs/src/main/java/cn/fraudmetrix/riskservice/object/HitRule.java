package cn.fraudmetrix.riskservice.object;

import java.io.Serializable;

/**
 * Stand-in for the Tongdun risk service SDK (cn.fraudmetrix.riskservice), which no registry serves:
 * a rule the risk service reports as hit; called members only.
 */
public class HitRule implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 规则名称 */
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
