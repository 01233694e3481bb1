/*
 * Receives outbound-call results and answers queries about them, passing both to AutoCallCore. The
 * callback logs the incoming payload as JSON, places the caller's GalletoRequest into AppParmUtil,
 * then has the core save the result, and replies with an empty success. The query path rejects a
 * blank applyId with a validation error before the core is reached. Otherwise it logs the request,
 * fetches the result from the core, logs both and wraps the result in a success response.
 */
package com.galleto.datacenter.facade.impl;

import com.alibaba.fastjson.JSON;
import com.galleto.datacenter.core.AutoCallCore;
import com.galleto.datacenter.facade.AutoCallFacade;
import com.galleto.datacenter.facade.request.CallResultRequset;
import com.galleto.datacenter.facade.request.QueryCallResultRequest;
import com.galleto.datacenter.facade.response.QueryCallResultResponse;
import com.galleto.lang.aop.utils.ResultUtils;
import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.base.GalletoResponse;
import com.galleto.lang.common.base.enums.EnumResponseType;
import com.galleto.lang.common.util.AppParmUtil;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

/*******************************************************************************
 * <p/>
 * <PRE>
 * 描        述： 自动外呼facadeImpl
 * 备        注：
 * </PRE>
 ******************************************************************************/
@Component("autoCallFacade")
@Lazy(false)
public class AutoCallFacadeImpl implements AutoCallFacade {

    private static final Log log = TenantLog.get(AutoCallFacadeImpl.class);

    @Autowired
    private AutoCallCore autoCallCore;

    /**
     * 外呼结果回调
     *
     * @param galletoRequest
     * @param request
     * @return
     */
    @Override
    public GalletoResponse<Void> callResultCallback(GalletoRequest galletoRequest, CallResultRequset request) {
        log.info("datacenter#callResultCallback接收外呼结果成功,外呼结果：{}", JSON.toJSONString(request));

        //设置hsjry request
        AppParmUtil.setRequest(galletoRequest);
        // The request context is stored before saving, so saveCallResult runs with it already in
        // place. The reply carries no body, and it is returned whenever the save completes without
        // throwing.
        autoCallCore.saveCallResult(request);

        return ResultUtils.getSuccessResponse(null);
    }


    /**
     * 外呼结果查询
     *
     * @param galletoRequest
     * @param request
     * @return
     */
    @Override
    public GalletoResponse<QueryCallResultResponse> queryCallResult(GalletoRequest galletoRequest, QueryCallResultRequest request) {
        // StringUtils.isBlank treats null, empty and whitespace-only ids alike, so an applyId of "
        // " also gets VALIDATE_ERR with a null body, and autoCallCore is never called.
        if (StringUtils.isBlank(request.getApplyId())){
            log.error("调用datacenter#queryCallResult查询外呼结果请求参数有误,参数:{}", JSON.toJSONString(request));
            return ResultUtils.getResponse(EnumResponseType.VALIDATE_ERR.getCode(), EnumResponseType.VALIDATE_ERR.getDescription(), EnumResponseType.VALIDATE_ERR, null);
        }
        log.info("queryCallResult查询外呼结果：参数:{}",JSON.toJSONString(request));
        QueryCallResultResponse callResultResponse = autoCallCore.queryCallResult(request);
        log.info("queryCallResult查询外呼结果：参数:{}，结果:{}",JSON.toJSONString(request),JSON.toJSONString(callResultResponse));

        return ResultUtils.getSuccessResponse(callResultResponse);
    }
}
