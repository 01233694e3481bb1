package com.ccs.riskengine.standin;

import com.ccs.riskengine.facade.response.RiskEngineServiceResp;
import com.galleto.datacenter.common.RiskResultKey;
import com.galleto.datacenter.dal.integration.integration.service.RiskEngineIntegration;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stand-in for the risk engine (com.ccs.riskengine), the server that commands the data center. No
 * rules are run: the answer comes from riskengine.properties (stubs/src/main/resources), each key
 * overridable by a system property of the same name, read on every call. A call that carries the
 * command of an earlier answer in extInfo (the engine asked again after outside data, an outbound
 * call or a manual review) gets riskengine.workflow.next, any other call riskengine.workflow.
 */
public class RiskEngineStandIn implements RiskEngineIntegration {

    private static final Logger log = LoggerFactory.getLogger(RiskEngineStandIn.class);

    private static final String RES_PREFIX = "riskengine.res.";

    private final Properties settings = new Properties();

    public RiskEngineStandIn() {
        try (InputStream in = RiskEngineStandIn.class.getClassLoader().getResourceAsStream("riskengine.properties")) {
            if (in != null) {
                settings.load(in);
            }
        } catch (IOException e) {
            throw new IllegalStateException("riskengine.properties", e);
        }
    }

    private String setting(String key, String defaultVal) {
        return System.getProperty(key, settings.getProperty(key, defaultVal));
    }

    @Override
    public RiskEngineServiceResp doRisk(String sceneCode, Map<String, Object> callBackParam, Map<String, Object> extInfo) {
        String workFlowKey = RiskResultKey.WORK_FLOW.getKey();
        boolean next = extInfo != null && extInfo.get(workFlowKey) != null;
        Map<String, Object> resMap = new LinkedHashMap<>();
        for (String name : settings.stringPropertyNames()) {
            if (name.startsWith(RES_PREFIX)) {
                resMap.put(name.substring(RES_PREFIX.length()), setting(name, null));
            }
        }
        for (String name : System.getProperties().stringPropertyNames()) {
            if (name.startsWith(RES_PREFIX)) {
                resMap.put(name.substring(RES_PREFIX.length()), System.getProperty(name));
            }
        }
        resMap.put(workFlowKey, next ? setting("riskengine.workflow.next", "A") : setting("riskengine.workflow", "A"));
        List<String> outsideDataKey = new ArrayList<>();
        for (String key : setting("riskengine.outsideDataKey", "").split(",")) {
            if (!key.trim().isEmpty()) {
                outsideDataKey.add(key.trim());
            }
        }
        RiskEngineServiceResp resp = new RiskEngineServiceResp();
        resp.setResMap(resMap);
        resp.setOutsideDataKey(outsideDataKey);
        log.info("[risk engine stand-in] scene {} params {} extInfo {} -> {} outside data {}", sceneCode, callBackParam,
                extInfo, resMap, outsideDataKey);
        return resp;
    }
}
