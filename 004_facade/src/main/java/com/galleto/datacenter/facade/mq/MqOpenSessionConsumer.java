/*
 * Consumes MQ messages that ask for a decision session to be opened. It reads the session id and a
 * JSON tenant request from the message body, checks through SessionCore that the session exists,
 * then asks SessionCore to open it. An empty body, a missing id or a missing request is committed
 * so it is not delivered again, while a session not yet found gets ReconsumeLater for a retry.
 * While the message is processed, the thread name carries the session id as a suffix.
 */
package com.galleto.datacenter.facade.mq;

import com.galleto.datacenter.core.SessionCore;
import com.galleto.datacenter.dal.dao.model.DecisionSession;
import com.galleto.datacenter.facade.pojo.MqOpenSessionBean;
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
 * session开启消费端
 */
public class MqOpenSessionConsumer implements MessageListener {

    private static final Log log = TenantLog.get(MqOpenSessionConsumer.class);
    @Autowired
    private SessionCore sessionCore;

    @Override
    public Action consume(Message message, ConsumeContext consumeContext) {
        log.info("消费者：" + message.toString());
        MqOpenSessionBean objBody = message.getObjBody(MqOpenSessionBean.class);
        if (objBody == null) {
            log.error("[session MQ消费]信息异常,取文体为空");
            // An unreadable body cannot be usefully retried, so the message is committed and
            // dropped.
            return Action.CommitMessage;
        }
        String galletoRequestStr = objBody.getGalletoRequest();
        String sessionId = objBody.getSessionId();
        if (sessionId == null) {
            log.error("[session MQ消费]会话编号为空");
            return Action.CommitMessage;
        }
        Thread thread = Thread.currentThread();
        String old = thread.getName();
        // A suffix such as "consumer-1_S123" tags log lines from this call; finally restores the
        // original name on every return path inside the try.
        thread.setName(old + "_" + sessionId);
        try {
            log.info("[session MQ消费]消费会话{}开始", sessionId);
            if (galletoRequestStr == null) {
                log.error("[session MQ消费]会话编号{}租户信息为空", sessionId);
                return Action.CommitMessage;
            }
            //判断session是否存在
            DecisionSession decisionSession = sessionCore.querySession(sessionId);
            if (decisionSession == null) {
                log.info("[session MQ消费]未获取到会话{},稍后重新消费", sessionId);
                // The session record may not be visible yet, so the broker is asked to deliver the
                // message again later instead of committing it.
                return Action.ReconsumeLater;
            }

            GalletoRequest galletoRequest = GsonUtil.jsonStringToObject(galletoRequestStr, GalletoRequest.class);

            // Failures from opening are only logged as warnings, and the message is still
            // committed below.
            try {
                sessionCore.opendSession(sessionId, galletoRequest);
            } catch (Exception e) {
                log.warn(e,"忽略,消费会话{}异常", sessionId);
            }
            log.info("[session MQ消费]消费会话{}完成", sessionId);
        } catch (Exception e) {
            // Any other exception, for example from parsing the request JSON, is logged and the
            // message is committed, so it is not retried.
            log.error(e,"消费会话{}异常", sessionId);
        } finally {
            thread.setName(old);
        }

        return Action.CommitMessage;
    }
}
