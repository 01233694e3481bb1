package com.galleto.mq;

/**
 * Stand-in for the maker's MQ client (com.galleto.mq): the receiver of the messages of a
 * subscription.
 */
public interface MessageListener {

    Action consume(Message message, ConsumeContext context);
}
