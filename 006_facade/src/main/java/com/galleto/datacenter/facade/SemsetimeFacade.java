package com.galleto.datacenter.facade;

import com.galleto.datacenter.facade.request.IdCardImgOcrRequest;
import com.galleto.datacenter.facade.request.SemsetimeImgVerifyRequest;
import com.galleto.datacenter.facade.request.SemsetimeLivenessVerifyRequest;
import com.galleto.datacenter.facade.request.SemsetimeVerifyRequest;
import com.galleto.datacenter.facade.request.SemsetimeVideoVerifyRequest;
import com.galleto.datacenter.facade.response.IdCardImgOcrResonse;
import com.galleto.datacenter.facade.response.LivenessCheckResponse;
import com.galleto.datacenter.facade.response.SemsetimeVideoVerifyResponse;
import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.base.GalletoResponse;

/**
 * 视频认证回调接口
 *
 */
public interface SemsetimeFacade {

    /**
     *  照片ocr接口
     *
     * @param galletoRequest
     * @param idCardImgOcrRequest
     * @return
     */
    GalletoResponse<IdCardImgOcrResonse> idCardImgOcr(GalletoRequest galletoRequest, IdCardImgOcrRequest idCardImgOcrRequest);

    /**
     * 身份证信息识别流程接口
     *
     * @param galletoRequest
     * @param idCardImgOcrRequest
     * @return
     */
    GalletoResponse<IdCardImgOcrResonse> idCardOcr(GalletoRequest galletoRequest, IdCardImgOcrRequest idCardImgOcrRequest);


    /**
     * 视频声音校验
     *
     * @param galletoRequest
     * @param request
     * @return
     */
    GalletoResponse<Void> livenessVerify(GalletoRequest galletoRequest, SemsetimeLivenessVerifyRequest request);

    /**
     * 图片视频校验
     *
     * @param galletoRequest
     * @param request
     * @return
     */
    GalletoResponse<Void> imgVerify(GalletoRequest galletoRequest, SemsetimeImgVerifyRequest request);


    /**
     * 视频认证验证
     *
     * @param galletoRequest
     * @param request
     * @return
     */
    GalletoResponse<Void> verify(GalletoRequest galletoRequest, SemsetimeVerifyRequest request);

    /**
     *  合成视频图片对比
     *
     * @param galletoRequest
     * @param verifyRequest
     * @return
     */
    GalletoResponse<LivenessCheckResponse> livenessCompare(GalletoRequest galletoRequest, SemsetimeVerifyRequest verifyRequest);


    /**
     * video 接口验证
     *
     * @param galletoRequest
     * @param request
     * @return
     */
    GalletoResponse<SemsetimeVideoVerifyResponse> videoVerify(GalletoRequest galletoRequest, SemsetimeVideoVerifyRequest request);

}
