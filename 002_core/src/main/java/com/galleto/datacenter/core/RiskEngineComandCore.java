/*
 * Declares two ways of handling a RiskEngineServiceResp for a session id; the second also receives
 * the GalletoRequest, with all its parameters declared final.
 */
package com.galleto.datacenter.core;

import com.ccs.riskengine.facade.response.RiskEngineServiceResp;
import com.galleto.lang.common.base.GalletoRequest;

/**
 * 风险引擎执行命令类.
 * 
 * Class Name: RiskEngineComandCore
 *
 */
public interface RiskEngineComandCore {

    public void dispatch(RiskEngineServiceResp resp, String sessionId);

    public void dispatchAsyn(final RiskEngineServiceResp resp, final String sessionId, final GalletoRequest request);

}
