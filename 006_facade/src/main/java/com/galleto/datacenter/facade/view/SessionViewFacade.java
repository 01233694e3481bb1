package com.galleto.datacenter.facade.view;

import com.galleto.datacenter.facade.request.QueryApplyDevRequest;
import com.galleto.datacenter.facade.request.QueryCreditCodeRequest;
import com.galleto.datacenter.facade.request.QueryQccRequest;
import com.galleto.datacenter.facade.request.QueryRiskEngineOutPutRequest;
import com.galleto.datacenter.facade.request.QueryRiskLevRequest;
import com.galleto.datacenter.facade.request.QuerySemseiteRecordRequest;
import com.galleto.datacenter.facade.request.QueryVarRequest;
import com.galleto.datacenter.facade.response.IdCardImgOcrResonse;
import com.galleto.datacenter.facade.response.QueryApplyDevResponse;
import com.galleto.datacenter.facade.response.QueryCreditCodeResponse;
import com.galleto.datacenter.facade.response.QueryQccResponse;
import com.galleto.datacenter.facade.response.QueryRiskEngineOutPutResponse;
import com.galleto.datacenter.facade.response.QueryRiskLevResponse;
import com.galleto.datacenter.facade.response.QuerySemseiteRecordResponse;
import com.galleto.datacenter.facade.response.QueryVarResponse;
import com.galleto.datacenter.facade.response.UserLoanRiskInfoResponse;
import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.base.GalletoResponse;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 数据查询
 *
 */
public interface SessionViewFacade {
    /**
     * 查询动态指标
     *
     * @param galletoRequest
     * @param queryVarRequest
     * @return
     */
    public GalletoResponse<QueryVarResponse> queryExtVars(GalletoRequest galletoRequest,
            QueryVarRequest queryVarRequest);

    /**
     * 查询风控指标
     *
     * @param galletoRequest
     * @param queryRiskLevRequest
     * @return
     */
    public GalletoResponse<QueryRiskLevResponse> queryRiskLev(GalletoRequest galletoRequest,
            QueryRiskLevRequest queryRiskLevRequest);

    /**
     * 查询原始指标
     *
     * @param galletoRequest
     * @param queryCreditCodeRequest
     * @return
     */
    public GalletoResponse<QueryCreditCodeResponse> queryCreditCode(GalletoRequest galletoRequest,
            QueryCreditCodeRequest queryCreditCodeRequest);

    /**
     * 查询申请设备记录
     *
     * @param galletoRequest
     * @param queryApplyDevRequest
     * @return
     */
    public GalletoResponse<QueryApplyDevResponse> queryApplyDev(GalletoRequest galletoRequest,
            QueryApplyDevRequest queryApplyDevRequest);

    /**
     * 查询视频认证记录
     *
     * @param galletoRequest
     * @param querySemseiteRecordRequest
     * @return
     */
    public GalletoResponse<QuerySemseiteRecordResponse> querySemseRecord(GalletoRequest galletoRequest,
            QuerySemseiteRecordRequest querySemseiteRecordRequest);

    /**
     * 查询身份证认证记录
     *
     * @param galletoRequest
     * @param querySemseiteRecordRequest
     * @return
     */
    public GalletoResponse<IdCardImgOcrResonse> querySemseRecordInfo(GalletoRequest galletoRequest,
            QuerySemseiteRecordRequest querySemseiteRecordRequest);

    /**
     * 查询企查查接入记录
     *
     * @param galletoRequest
     * @param queryQccRequest
     * @return
     */
    public GalletoResponse<QueryQccResponse> queryQccRecord(GalletoRequest galletoRequest,
            QueryQccRequest queryQccRequest);

    /**
     * 查询决策短路指标
     *
     * @param galletoRequest
     * @param queryVarRequest
     * @return
     */
    public GalletoResponse<QueryVarResponse> queryDanluVars(GalletoRequest galletoRequest,
            QueryVarRequest queryVarRequest);

    /**
     * 查询风控引擎结果
     *
     * @param galletoRequest
     * @param queryRiskEngineOutPutRequest
     * @return
     */
    public GalletoResponse<QueryRiskEngineOutPutResponse> queryRiskEngineOutPut(GalletoRequest galletoRequest,
            QueryRiskEngineOutPutRequest queryRiskEngineOutPutRequest);

    /**
     * 查询时间区间内的bqs指标
     * @param galletoRequest
     * @param userId
     * @param startDate
     * @param endDate
     * @return
     */
    GalletoResponse<List<Map<String,Object>>> queryBqsVars(GalletoRequest galletoRequest ,String userId, Date startDate,Date endDate);
    
    /**
     * 查询用户贷中风控指标
     * @param galletoRequest
     * @param userId
     * @return
     */
    GalletoResponse<UserLoanRiskInfoResponse> queryUserLoanRiskInfo(GalletoRequest galletoRequest ,String userId);
}
