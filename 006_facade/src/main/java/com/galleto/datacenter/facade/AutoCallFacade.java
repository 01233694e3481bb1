package com.galleto.datacenter.facade;

import com.galleto.datacenter.facade.request.CallResultRequset;
import com.galleto.datacenter.facade.request.QueryCallResultRequest;
import com.galleto.datacenter.facade.response.QueryCallResultResponse;
import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.base.GalletoResponse;

/**
 * 自动呼叫
 *
 */
public interface AutoCallFacade {

    /**
     * 呼叫结果回调
     * @param galletoRequest 基础请求
     * @param callResultRequest 回调参数
     * @return
     */

    GalletoResponse<Void> callResultCallback( GalletoRequest galletoRequest, CallResultRequset callResultRequest);

    /**
     * 查询呼叫结果
     * @param galletoRequest 基础请求
     * @param queryCallResultRequest
     * @return
     */

    GalletoResponse<QueryCallResultResponse> queryCallResult(GalletoRequest galletoRequest, QueryCallResultRequest queryCallResultRequest);
}
