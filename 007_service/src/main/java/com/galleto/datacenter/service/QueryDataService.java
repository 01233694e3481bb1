package com.galleto.datacenter.service;

import com.galleto.datacenter.dal.dao.model.DecisionSession;
import com.galleto.datacenter.dal.dao.model.DecisionStep;
import com.galleto.datacenter.dal.dao.model.DevInfoModel;
import com.galleto.datacenter.dal.dao.model.SemsetimeBean;
import com.galleto.datacenter.dal.dao.model.event.UserLoginEventModel;
import com.galleto.datacenter.facade.enums.EnumCreditEventType;
import com.galleto.datacenter.facade.pojo.ApplyDevListPojo;
import com.galleto.datacenter.facade.pojo.RiskLevInfoPojo;
import com.galleto.datacenter.facade.pojo.qcc.PersonalInvestmentPojo;
import com.galleto.datacenter.facade.request.QueryApplyDevRequest;
import com.galleto.datacenter.facade.response.UserLoanRiskInfoResponse;

import java.util.List;

/**
 * 根据不同的唯一标识，获取系统中的对应的事件信息等
 */
public interface QueryDataService {

    /**
     * 根据用户标识获取用户最近一次登录信息
     *
     * @param userId 用户标识userId
     * @return
     */
    UserLoginEventModel queryFirstLogginEvent(String userId);

    /**
     * 根据用户标识获取用户最近一次登录信息
     *
     * @param userId 用户标识userId
     * @return
     */
    UserLoginEventModel queryFirstLogginEvent(String userId, String eventCode);

    /**
     * 用户最近一次设备登录信息
     *
     * @param userId
     * @return
     */
    DevInfoModel queryFirstLoginDevInfo(String userId);

    /**
     * 根据userId 获取用户基本注册信息
     *
     * @param userId 用户标识
     * @return
     */
    Object queryFirstRegistInfo(String userId);

    /**
     * 根据查询条件，获取申请设备列表信息
     *
     * @param request 查询的相关参数
     * @return
     */
    List<ApplyDevListPojo> queryDevInfo(QueryApplyDevRequest request);

    /**
     * 根据用户列表标识和事件列表，查询风控等级和victor值
     *
     * @param userIds   用户列表标识
     * @param eventType 查询事件列表
     * @return
     */
    List<RiskLevInfoPojo> queryRiskLev(List<String> userIds, EnumCreditEventType eventType);

    /**
     * 查询会话
     *
     * @param seqNo 会话序列号
     * @return
     */
    DecisionSession querySession(String seqNo);

    /**
     * 查询决策链
     *
     * @param sessionNo 决策链序列号
     * @return
     */
    List<DecisionStep> querySteps(String sessionNo);

    /**
     * 查询用户活体检测信息
     *
     * @param userId
     * @return 活体检测结果
     */
    List<SemsetimeBean> queryLivenessVerify(String userId, Boolean isCheck);

    /**
     * 查询企查查信息，并分类
     *
     * @param userId 用户id
     * @return
     */
    PersonalInvestmentPojo queryQccRecord(String userId);

    /**
     * 根据user查询userLoanInfo
     *
     * @return
     */
    UserLoanRiskInfoResponse queryUserLoanInfoByUserId(String userId);

     /**
      * 根据user查最近一次会话
      * @return
      */
     DecisionSession queryLastSesssionByUserId(String userId);

}
