package com.galleto.mq;

/**
 * Stand-in for the maker's MQ client (com.galleto.mq): the receipt of a sent message.
 */
public class SendResult {

    private String messageId;

    private String topic;

    public SendResult(String messageId, String topic) {
        this.messageId = messageId;
        this.topic = topic;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getTopic() {
        return topic;
    }
}
