package com.galleto.datacenter.dal.integration.integration.service;

import com.ccs.riskengine.facade.response.RiskEngineServiceResp;

import java.util.Map;

/**
 * Runs the risk engine for a scene code with callback parameters and extra info.
 */
public interface RiskEngineIntegration {

    /**
     * 风险计算引擎
     * @param sceneCode
     * @param callBackParam
     * @param extInfo
     * @return
     */
    RiskEngineServiceResp doRisk(String sceneCode, Map<String, Object> callBackParam,  Map<String, Object> extInfo);

}
