package com.galleto.datacenter.facade;

import com.galleto.datacenter.facade.request.ZmxyAuthQueryRequest;
import com.galleto.datacenter.facade.request.ZmxyAuthRequest;
import com.galleto.datacenter.facade.request.ZmxyUserCertificationInitRequest;
import com.galleto.datacenter.facade.request.ZmxyUserCertificationRequest;
import com.galleto.datacenter.facade.request.ZmxyUserCertificationResultRequest;
import com.galleto.datacenter.facade.response.ZmxyAuthQueryResponse;
import com.galleto.datacenter.facade.response.ZmxyAuthResponse;
import com.galleto.datacenter.facade.response.ZmxyUserCertificationInitResponse;
import com.galleto.datacenter.facade.response.ZmxyUserCertificationResponse;
import com.galleto.datacenter.facade.response.ZmxyUserCertificationResultResponse;
import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.base.GalletoResponse;

/**
 * 芝麻信用授权回调接口
 *
 */
public interface ZmxyAuthFacede {
    /**
     * 芝麻信用获取授权信息H5页面信息
     *
     * @param galletoRequest
     * @param request
     * @return
     */
    public GalletoResponse<ZmxyAuthResponse> getAuthH5Url(GalletoRequest galletoRequest,
            ZmxyAuthRequest request);

    /**
     * 芝麻信用获取授权信息
     *
     * @param galletoRequest
     * @param request
     * @return
     */
    public GalletoResponse<ZmxyUserCertificationInitResponse> userCertificationInit(GalletoRequest galletoRequest,
            ZmxyUserCertificationInitRequest request);

    /**
     * 芝麻信用获取授权信息
     *
     * @param galletoRequest
     * @param request
     * @return
     */
    public GalletoResponse<ZmxyUserCertificationResponse> userCertification(GalletoRequest galletoRequest,
            ZmxyUserCertificationRequest request);

    /**
     * 芝麻信用授权认证查询
     *
     * @param galletoRequest
     * @param request
     * @return
     */
    public GalletoResponse<ZmxyAuthQueryResponse> userAuthQuery(GalletoRequest galletoRequest,
            ZmxyAuthQueryRequest request);

    /**
     * 芝麻信用授权认证结果查询
     *
     * @param galletoRequest
     * @param request
     * @return
     */
    public GalletoResponse<ZmxyUserCertificationResultResponse> userCertificationResult(
            GalletoRequest galletoRequest,
            ZmxyUserCertificationResultRequest request);
}
