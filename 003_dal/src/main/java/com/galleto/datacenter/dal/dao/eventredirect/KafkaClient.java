/*
 * Spring bean that builds one Kafka producer from configuration properties and sends string
 * records to topics asynchronously. afterPropertiesSet calls init, which leaves the producer null
 * when the bootstrap server property is blank. While the producer is null, send logs and drops
 * every message. Delivery failures are only logged from the producer callback, and the producer is
 * closed when the bean is destroyed.
 */
package com.galleto.datacenter.dal.dao.eventredirect;

import com.galleto.lang.common.util.GsonUtil;
import com.galleto.lang.common.util.StringUtil;
import com.galleto.lang.log.Log;
import com.galleto.lang.log.TenantLog;

import java.util.Properties;

import javax.annotation.PreDestroy;

import org.apache.kafka.clients.producer.Callback;
import org.apache.kafka.clients.producer.KafkaProducer;
import org.apache.kafka.clients.producer.ProducerRecord;
import org.apache.kafka.clients.producer.RecordMetadata;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public class KafkaClient implements InitializingBean {
    private static final Log log = TenantLog.get(KafkaClient.class);
    /**
     * A blank value here makes init skip producer creation entirely.
     */
    @Value("${kafka.bootstrap.servers}")
    private String KafkaIp;
    @Value("${kafka.acks:all}")
    private String acks;
    @Value("${kafka.retries.retries:3}")
    private Integer retries;
    @Value("${kafka.batch.size:16384}")
    private Integer batchSize;
    @Value("${kafka.linger.ms:10}")
    private Integer lingerMs;
    @Value("${kafka.buffer.memory:33554432}")
    private Integer bufferMemory;
    @Value("${kafka.key.serializer:org.apache.kafka.common.serialization.StringSerializer}")
    private String keySerializer;
    @Value("${kafka.value.serializer:org.apache.kafka.common.serialization.StringSerializer}")
    private String valueSerializer;
    /**
     * Raw type; key and value types follow the configured serializers, StringSerializer by
     * default, which matches the plain strings that send passes.
     */
    private   KafkaProducer kafkaProducer;

    /**
     * 初始化kafka
     */
    private void init(){
        if(StringUtil.isBlank(KafkaIp)){
            log.warn("kafka初始化失败,未配置ip属性:{}","bootstrap.servers");
            return;
        }
        Properties props = new Properties();
        props.put("bootstrap.servers", KafkaIp);
        props.put("acks", acks);
        props.put("retries", retries);
        props.put("batch.size",batchSize);
        props.put("linger.ms",lingerMs);
        props.put("buffer.memory", bufferMemory);
        props.put("key.serializer", keySerializer);
        props.put("value.serializer", valueSerializer);
        log.info("kafka初始化参数为{}",GsonUtil.objectToJsonString(props));
        kafkaProducer = new KafkaProducer(props);
    }

    /**
     * 销毁kafka producer
     */
    @PreDestroy
    public void destory(){
        // KafkaProducer.close waits for previously sent records to complete, so pending batches
        // are flushed before shutdown.
        if(kafkaProducer!=null){
            kafkaProducer.close();
        }
    }

    /**
     * 发送数据
     * @param topic
     * @param value
     */
    public void send(final String topic,final String value){
        if(kafkaProducer==null){
            log.warn("kafka初始化未成功,topic:{}  value:{}忽略",topic,value);
            return;
        }
        if(StringUtil.isBlank(topic)){
            log.warn("发送kafka失败,topi为空,value:{}",value);
            return;
        }
        if(StringUtil.isBlank(value)){
            log.warn("发送kafka失败,发送内容为空.topic:{}",topic);
        }
        log.debug("kafka数据发送开始:topic:{} value:{}",topic,value);
        // The record has no key, and send returns without waiting. Records are batched according
        // to batch.size and linger.ms, and the callback runs later on the producer's I/O thread,
        // so delivery errors are logged there and never reach the caller.
        kafkaProducer.send(new ProducerRecord(topic, value), new Callback() {
            @Override
            public void onCompletion(RecordMetadata metadata, Exception exception) {
                if(exception!=null){
                    log.warn(exception,"kafka topic:{} data:{}",topic,value);
                }
            }
        });
        log.debug("kafka数据发送完成: topic:{}",topic);
    }
    @Override
    public void afterPropertiesSet() throws Exception {
        init();
    }
}
