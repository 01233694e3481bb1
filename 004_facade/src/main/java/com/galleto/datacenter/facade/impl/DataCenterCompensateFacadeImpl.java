/*
 * Exposes three compensation entry points: credit callback, workflow submission and risk-engine
 * compensation. Each takes the raw parameter string of a CompensateRequest and hands it to one
 * SessionCore method. None of them inspects the parameter or the outcome. Each builds a
 * CompensateResponse with result set to true and returns it as a success once the core call
 * returns. An exception from the core leaves the method before any response is built.
 */
package com.galleto.datacenter.facade.impl;

import com.galleto.datacenter.core.SessionCore;
import com.galleto.datacenter.facade.DataCenterCompensateFacade;
import com.galleto.lang.aop.annotation.FacadeCommonHandler;
import com.galleto.lang.aop.utils.ResultUtils;
import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.base.GalletoResponse;
import com.galleto.lang.common.pojo.CompensateRequest;
import com.galleto.lang.common.pojo.CompensateResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component("dataCenterCompensateFacade")
public class DataCenterCompensateFacadeImpl implements DataCenterCompensateFacade {

    @Autowired
    private SessionCore sessionCore;
    /**
     * 回调
     *
     * @param request
     * @return
     */
    @FacadeCommonHandler
    public GalletoResponse<CompensateResponse> reCallBackCredit(GalletoRequest baseRequest, CompensateRequest request) {
        String param = request.getParam();
        sessionCore.creditCompenstate(param);
        CompensateResponse response = new CompensateResponse();
        // True here means only that creditCompenstate returned without throwing. The parameter
        // itself is passed on unparsed.
        response.setResult(true);
        return ResultUtils.getSuccessResponse(response);
    }

    /**
     * 产品审核流程提交
     *
     * @param request
     * @return
     */
    @FacadeCommonHandler
    public GalletoResponse<CompensateResponse> reSubmitWorkFlow(GalletoRequest baseRequest, CompensateRequest request) {
        String param = request.getParam();
        // This follows the same pattern as reCallBackCredit but is routed to workFlowCompenstate.
        sessionCore.workFlowCompenstate(param);
        CompensateResponse response = new CompensateResponse();
        response.setResult(true);
        return ResultUtils.getSuccessResponse(response);
    }

    /**
     * 风控引擎
     *
     * @param request
     * @return
     */
    @FacadeCommonHandler
    public GalletoResponse<CompensateResponse> reRiskEngine(GalletoRequest baseRequest, CompensateRequest request) {
        String param = request.getParam();
        sessionCore.riskEngineCompenstate(param);
        CompensateResponse response = new CompensateResponse();
        response.setResult(true);
        return ResultUtils.getSuccessResponse(response);
    }
}
