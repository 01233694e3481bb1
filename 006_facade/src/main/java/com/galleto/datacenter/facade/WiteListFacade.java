package com.galleto.datacenter.facade;

import com.galleto.datacenter.facade.request.WiteListVerifyRequest;
import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.base.GalletoResponse;

/**
 * 白名单验证服务
 *
 */
public interface WiteListFacade {
    /**
     * 白名单验证
     *
     * @param galletoRequest
     * @param request
     * @return
     */
    public GalletoResponse<Void> verify(GalletoRequest galletoRequest, WiteListVerifyRequest request);

    /**
     * 白名单验证，返回验证结果标识
     *
     * @param galletoRequest
     * @param request
     * @return
     */
    public GalletoResponse<Boolean> verifyWithFlag(GalletoRequest galletoRequest, WiteListVerifyRequest request);

    /**
     * 注册白名单验证
     */
    public GalletoResponse<Void> verify4Register(GalletoRequest galletoRequest, WiteListVerifyRequest request);
}
