package com.ccs.riskengine.facade.response;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the risk engine's facade (com.ccs.riskengine): the engine's answer, its result map
 * (work-flow command and outputs) and the keys in it that name the outside data to fetch.
 */
public class RiskEngineServiceResp implements Serializable {

    private static final long serialVersionUID = 1L;

    private Map<String, Object> resMap;

    private List<String> outsideDataKey;

    public Map<String, Object> getResMap() {
        return resMap;
    }

    public void setResMap(Map<String, Object> resMap) {
        this.resMap = resMap;
    }

    public List<String> getOutsideDataKey() {
        return outsideDataKey;
    }

    public void setOutsideDataKey(List<String> outsideDataKey) {
        this.outsideDataKey = outsideDataKey;
    }
}
