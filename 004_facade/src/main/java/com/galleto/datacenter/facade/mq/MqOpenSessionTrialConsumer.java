/*
 * Consumes MQ messages that request a trial session. It reads the session id and a JSON tenant
 * request from the body, parses the request and passes both to SessionCore.opendSessionTrial.
 * Every path returns CommitMessage, so no message is redelivered, and unlike the regular
 * open-session consumer it does not first check that the session exists.
 */
package com.galleto.datacenter.facade.mq;

import com.galleto.datacenter.core.SessionCore;
import com.galleto.datacenter.facade.pojo.MqOpenSessionTrialBean;
import com.galleto.lang.common.base.GalletoRequest;
import com.galleto.lang.common.util.GsonUtil;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;
import com.galleto.mq.Action;
import com.galleto.mq.ConsumeContext;
import com.galleto.mq.Message;
import com.galleto.mq.MessageListener;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * 试算session开启消费端
 */
public class MqOpenSessionTrialConsumer implements MessageListener {
    private static final Log log = TenantLog.get(MqOpenSessionTrialConsumer.class);
    @Autowired
    private SessionCore sessionCore;

    @Override
    public Action consume(Message message, ConsumeContext consumeContext) {
        log.info("消费者：" + message.toString());
        MqOpenSessionTrialBean objBody = message.getObjBody(MqOpenSessionTrialBean.class);
        if (objBody == null) {
            log.error("[session MQ消费]信息异常,取文体为空");
            return Action.CommitMessage;
        }
        String galletoRequestStr = objBody.getGalletoRequest();
        String sessionId = objBody.getSessionId();
        Thread thread = Thread.currentThread();
        String old = thread.getName();
        // The rename happens before the null check, so a missing id gives a suffix of "_null";
        // finally restores the original name.
        thread.setName(old + "_" + sessionId);
        try {
            if (sessionId == null) {
                log.error("[session MQ消费]会话编号为空");
                return Action.CommitMessage;
            }
            if (galletoRequestStr == null) {
                log.error("[session MQ消费]会话编号{}租户信息为空", sessionId);
                return Action.CommitMessage;
            }
            //消费
            GalletoRequest galletoRequest = GsonUtil.jsonStringToObject(galletoRequestStr, GalletoRequest.class);
            // Exceptions from parsing or from opening land in the catch below and are only logged,
            // and the message is still committed.
            sessionCore.opendSessionTrial(sessionId, galletoRequest);
        } catch (Exception e) {
            log.error(e,"消费会话{}异常", sessionId);
        } finally {
            thread.setName(old);
        }
        return Action.CommitMessage;
    }
}
