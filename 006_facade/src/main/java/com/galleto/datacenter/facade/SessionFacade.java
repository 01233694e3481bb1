package com.galleto.datacenter.facade;

import com.galleto.datacenter.facade.request.ManualRequest;
import com.galleto.datacenter.facade.request.OpendSessionRequest;
import com.galleto.datacenter.facade.request.QuerySessionInfoRequest;
import com.galleto.datacenter.facade.request.ReRunRequest;
import com.galleto.datacenter.facade.request.WorkFlowCallRequest;
import com.galleto.datacenter.facade.response.OpendSessionResponse;
import com.galleto.datacenter.facade.response.QuerySessionInfoResponse;
import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.base.GalletoResponse;

/**
 * 主流程处理
 *
 */
public interface SessionFacade {

    /**
     * 运行流程
     *
     * @param galletoRequest
     * @param openSessionRequest
     * @return
     */
    public GalletoResponse<OpendSessionResponse> opendSession(GalletoRequest galletoRequest, OpendSessionRequest openSessionRequest);

    /**
     * 运行流程
     *
     * @param galletoRequest
     * @param openSessionRequest
     * @return
     */
    @Deprecated
    public GalletoResponse<OpendSessionResponse> opendSessionTrial(GalletoRequest galletoRequest,
                                                                 OpendSessionRequest openSessionRequest);

    /**
     * 重新运行
     *
     * @param galletoRequest
     * @param reRunRequest
     * @return
     */
    @Deprecated
    public GalletoResponse<Void> reRun(GalletoRequest galletoRequest, ReRunRequest reRunRequest);

    /**
     * 查询流程信息
     *
     * @param galletoRequest
     * @param queryRequest
     * @return
     */
    public GalletoResponse<QuerySessionInfoResponse> querySessionInfo(GalletoRequest galletoRequest,
                                                                    QuerySessionInfoRequest queryRequest);

    /**
     * 任务回调
     *
     * @param galletoRequest
     * @param flowCallRequest
     * @return
     */
    @Deprecated
    public GalletoResponse<Void> workFlowCallBack(GalletoRequest galletoRequest, WorkFlowCallRequest flowCallRequest);

    /**
     * 手动回调审批流
     * @param galletoRequest
     * @param manualRequest
     * @return
     */
    GalletoResponse<Void> manualCallBack(GalletoRequest galletoRequest, ManualRequest manualRequest);
}
