/*
 * Publishes session, trial-session, event and external-data messages to MQ through the single
 * producer bean qualified as openSessionProducer. Each method reads its own topic and tag from
 * MqConf, logs the payload as JSON, sends it and logs the SendResult. The result is only logged,
 * not inspected; whatever send throws reaches the caller, and nothing is retried here.
 */
package com.galleto.datacenter.dal.integration.integration.ref;

import com.galleto.datacenter.dal.integration.integration.ref.mq.MqConf;
import com.galleto.datacenter.dal.integration.integration.service.MqIntegration;
import com.galleto.datacenter.facade.pojo.MqOpenSessionBean;
import com.galleto.datacenter.facade.pojo.MqOpenSessionTrialBean;
import com.galleto.lang.common.util.GsonUtil;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;
import com.galleto.mq.Producer;
import com.galleto.mq.SendResult;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

@Component
public class MqIntegrationImpl implements MqIntegration {

    /**
     * 日志
     */
    private static final Log log = TenantLog.get(MqIntegrationImpl.class);

    @Autowired
    @Qualifier("openSessionProducer")
    private Producer producer;

    @Autowired
    private MqConf mqConf;

    @Override
    public void sendOpendSession(MqOpenSessionBean bean) {
        // Topic and tag are fetched from MqConf on every call rather than being held in fields of
        // this class.
        String topic = mqConf.getSessionTopic();
        String tag = mqConf.getSessionConsumerTags();
        log.info("[sendOpendSession]发送MQ报文{}", GsonUtil.objectToJsonString(bean));
        // Every method in this class passes an empty string as the third argument. The bean
        // methods pass the bean object itself, while sendEventData and sendExtData pass their
        // String parameter unchanged.
        SendResult result = producer.send(topic,tag,"",bean);
        log.info("[sendOpendSession]发送MQ响应{}", GsonUtil.objectToJsonString(result));
    }

    @Override
    public void sendOpendSessionTrial(MqOpenSessionTrialBean bean) {
        String topic = mqConf.getSessionTrialTopic();
        String tag = mqConf.getSessionTrialConsumerTags();
        log.info("[sendOpendSessionTrial]发送MQ报文{}", GsonUtil.objectToJsonString(bean));
        SendResult result = producer.send(topic,tag,"",bean);
        log.info("[sendOpendSessionTrial]发送MQ响应{}", GsonUtil.objectToJsonString(result));
    }

    @Override
    public void sendEventData(String json) {

        String topic = mqConf.getEventTopic();
        String tag = mqConf.getEventTags();
        log.info("[sendEventData]发送MQ报文{}", GsonUtil.objectToJsonString(json));
        // The string is wrapped by objectToJsonString only for the log line; the producer receives
        // the original string as given.
        SendResult result = producer.send(topic,tag,"",json);
        log.info("[sendEventData]发送MQ响应{}", GsonUtil.objectToJsonString(result));

    }

    @Override
    public void sendExtData(String json) {
        String topic = mqConf.getExtDataTopic();
        String tag = mqConf.getExtDataTags();
        log.info("[sendExtData]发送MQ报文{}", GsonUtil.objectToJsonString(json));
        SendResult result = producer.send(topic,tag,"",json);
        log.info("[sendExtData]发送MQ响应{}", GsonUtil.objectToJsonString(result));
    }
}
