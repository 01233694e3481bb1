package com.galleto.datacenter.dal.integration.integration.service;

import com.galleto.datacenter.facade.pojo.MqOpenSessionBean;
import com.galleto.datacenter.facade.pojo.MqOpenSessionTrialBean;

/**
 * Publishes session, trial, event and extension payloads to the message queue.
 */
public interface MqIntegration {
    /**
     * 发送开通会话事件
     * @param mqBean
     */
    void sendOpendSession(MqOpenSessionBean mqBean);

    /**
     * 发送开通会话试算事件
     * @param mqBean
     */
    void sendOpendSessionTrial(MqOpenSessionTrialBean mqBean);

    /**
     * 发送事件数据
     * @param eventData
     */
    void sendEventData(String eventData);

    /**
     * 发送扩展数据
     * @param extData
     */
    void sendExtData(String extData);

}
