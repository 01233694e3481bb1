/*
 * Concrete redirect handler that passes each topic and JSON string from RedirectEventHanlder to
 * the shared KafkaClient for publishing.
 */
package com.galleto.datacenter.dal.dao.eventredirect;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * kafka数据转发处理器
 */
@Component
public class KafkaRedirectEventHanlder extends RedirectEventHanlder {

    @Autowired
    private KafkaClient kafkaClient;
    @Override
    protected void redirectEvent(String topic, String model) {
        kafkaClient.send(topic,model);
    }
}
