package com.galleto.datacenter.facade;

import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.base.GalletoResponse;
import com.galleto.lang.common.pojo.CompensateRequest;
import com.galleto.lang.common.pojo.CompensateResponse;

/**
 * 补偿接口
 *
 */
public interface DataCenterCompensateFacade {
    /**
     * 重新回调授信回调地址
     *
     */
    public static final String RECALLBACKCRDIT = "reCallBackCrdit";

    /**
     * 重新提交审批流
     */
    public static final String RESUBMITWORKFLOW = "reSubmitWorkFlow";

    /**
     * 重新提交风控引擎
     */
    public static final String RERISKENGINE = "reRiskEngine";

    /**
     * 补偿回调授信回调地址数据
     *
     * @param galletoRequest
     * @param compensateRequest
     * @return
     */
    public GalletoResponse<CompensateResponse> reCallBackCredit(GalletoRequest galletoRequest,
                                                              CompensateRequest compensateRequest);

    /**
     * 重新提交审批流
     *
     * @param galletoRequest
     * @param compensateRequest
     * @return
     */
    public GalletoResponse<CompensateResponse> reSubmitWorkFlow(GalletoRequest galletoRequest,
                                                              CompensateRequest compensateRequest);

    /**
     * 重新提交风控引擎
     *
     * @param galletoRequest
     * @param compensateRequest
     * @return
     */
    public GalletoResponse<CompensateResponse> reRiskEngine(GalletoRequest galletoRequest,
                                                          CompensateRequest compensateRequest);

}
