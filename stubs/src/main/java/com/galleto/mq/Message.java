package com.galleto.mq;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * Stand-in for the maker's MQ client (com.galleto.mq): a message on its way, its body carried as
 * JSON (a String body as it is), as it would travel on the wire.
 */
public class Message {

    private static final Gson GSON = new Gson();

    private final String msgId;

    private final String topic;

    private final String tag;

    private final String key;

    private final String body;

    private int reconsumeTimes;

    Message(String msgId, String topic, String tag, String key, Object body) {
        this.msgId = msgId;
        this.topic = topic;
        this.tag = tag;
        this.key = key;
        this.body = body instanceof String ? (String) body : GSON.toJson(body);
    }

    /** The body read as the given class; null when it is not of that shape. */
    public <T> T getObjBody(Class<T> clazz) {
        if (clazz == String.class) {
            return clazz.cast(body);
        }
        try {
            return GSON.fromJson(body, clazz);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public String getMsgId() {
        return msgId;
    }

    public String getTopic() {
        return topic;
    }

    public String getTag() {
        return tag;
    }

    public String getKey() {
        return key;
    }

    /** How many times the message was delivered again after ReconsumeLater. */
    public int getReconsumeTimes() {
        return reconsumeTimes;
    }

    void setReconsumeTimes(int reconsumeTimes) {
        this.reconsumeTimes = reconsumeTimes;
    }

    @Override
    public String toString() {
        return "Message[msgId=" + msgId + ", topic=" + topic + ", tag=" + tag + ", key=" + key + ", reconsumeTimes="
                + reconsumeTimes + ", body=" + body + "]";
    }
}
