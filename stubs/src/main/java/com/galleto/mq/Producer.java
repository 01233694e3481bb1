package com.galleto.mq;

import com.galleto.lang.common.util.AppParmUtil;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stand-in for the maker's MQ client (com.galleto.mq), broker included, in process: send hands
 * the message to every listener subscribed to its topic and tag, on a background thread. A
 * listener that answers ReconsumeLater (or throws) gets the message again after a short delay, at
 * most maxReconsumeTimes times.
 */
public class Producer {

    private static final Logger log = LoggerFactory.getLogger(Producer.class);

    private final String groupId;

    private final List<Subscription> subscriptions = new CopyOnWriteArrayList<>();

    private final ScheduledExecutorService executor;

    private long redeliverDelayMillis = 1000;

    private int maxReconsumeTimes = 16;

    public Producer(String groupId) {
        this.groupId = groupId;
        AtomicInteger count = new AtomicInteger();
        this.executor = Executors.newScheduledThreadPool(4, r -> {
            Thread t = new Thread(r, "mq-" + groupId + "-" + count.incrementAndGet());
            t.setDaemon(true);
            return t;
        });
    }

    /**
     * Subscribes the listener to the topic's messages whose tag the expression names: "*" (or
     * null) for all, else tags joined by "||".
     */
    public void subscribe(String topic, String tagExpression, MessageListener listener) {
        subscriptions.add(new Subscription(topic, tagExpression, listener));
        log.info("[mq stand-in] {} subscribed to {}:{}", listener.getClass().getName(), topic, tagExpression);
    }

    public SendResult send(String topic, String tag, String key, Object body) {
        String msgId = UUID.randomUUID().toString().replace("-", "");
        int receivers = 0;
        for (Subscription sub : subscriptions) {
            if (sub.matches(topic, tag)) {
                Message message = new Message(msgId, topic, tag, key, body);
                executor.execute(() -> deliver(sub.listener, message));
                receivers++;
            }
        }
        log.info("[mq stand-in] group {} sent {} to {}:{} ({} subscriber(s))", groupId, msgId, topic, tag, receivers);
        return new SendResult(msgId, topic);
    }

    private void deliver(MessageListener listener, Message message) {
        // a consumer thread carries no caller's request
        AppParmUtil.removeRequest();
        Action action;
        try {
            action = listener.consume(message, new ConsumeContext());
        } catch (RuntimeException e) {
            log.warn("[mq stand-in] listener failed on " + message.getMsgId(), e);
            action = Action.ReconsumeLater;
        } finally {
            AppParmUtil.removeRequest();
        }
        if (action == Action.CommitMessage) {
            return;
        }
        if (message.getReconsumeTimes() >= maxReconsumeTimes) {
            log.warn("[mq stand-in] {} dropped after {} redeliveries", message.getMsgId(), message.getReconsumeTimes());
            return;
        }
        message.setReconsumeTimes(message.getReconsumeTimes() + 1);
        executor.schedule(() -> deliver(listener, message), redeliverDelayMillis, TimeUnit.MILLISECONDS);
    }

    public void shutdown() {
        executor.shutdownNow();
    }

    private static final class Subscription {

        private final String topic;

        private final String tagExpression;

        private final MessageListener listener;

        private Subscription(String topic, String tagExpression, MessageListener listener) {
            this.topic = topic;
            this.tagExpression = tagExpression;
            this.listener = listener;
        }

        private boolean matches(String msgTopic, String tag) {
            if (!topic.equals(msgTopic)) {
                return false;
            }
            if (tagExpression == null || "*".equals(tagExpression.trim())) {
                return true;
            }
            for (String t : tagExpression.split("\\|\\|")) {
                if (t.trim().equals(tag)) {
                    return true;
                }
            }
            return false;
        }
    }
}
