package com.galleto.datacenter.service;

import com.galleto.datacenter.dal.dao.model.SemsetimeOcrRecord;
import com.galleto.datacenter.facade.pojo.SemseTimeInfoPojo;
import com.galleto.datacenter.facade.pojo.SemsetimePojo;
import com.galleto.datacenter.facade.response.LivenessCheckResponse;
import com.galleto.datacenter.facade.response.SemsetimeVideoVerifyResponse;

import java.util.List;

/**
 * 身份证ocr识别相关
 */
public interface SemsetimeService {

    /**
     * 身份证识别
     */
    SemsetimeOcrRecord idCrdImgOcr(String userId, String image);

    /**
     * 活体检测
     * @param userId
     * @param certificateNo
     * @param certificateName
     */
    void linvessVerify(String userId, String certificateNo, String certificateName, String orderId);

    /**
     * 计价照片检测
     *
     * @param userId
     * @param image
     * @param bizType
     */
    void imgVerify(String userId, String image, String bizType);

    /**
     * 三元素认证
     * @param userId
     * @param certificateNo
     * @param certificateName
     */
    void verify(String userId, String certificateNo, String certificateName);

    /**
     * 查询信合德数据
     * @param userId
     * @return
     */
    List<SemsetimePojo> queryRecord(String userId, List<String> bizTypes);



    /**
     * 深瞳活体检测
     *
     * @param userId 用户id
     * @param name
     * @param idCardNo
     */
    LivenessCheckResponse livenessCompare(String userId, String name, String idCardNo);

    /**
     * 深瞳视频检测
     *
     * @param userId
     * @param name
     * @param idCardNo
     * @return
     */
    SemsetimeVideoVerifyResponse videoVerify(String userId, String name, String idCardNo);

    /**
     * 查询信合德认证信息
     *
     * @param userId
     * @return
     */
    SemseTimeInfoPojo queryUserInfo(String userId);
}
