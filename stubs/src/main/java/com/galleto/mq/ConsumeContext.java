package com.galleto.mq;

/**
 * Stand-in for the maker's MQ client (com.galleto.mq): the context handed to a listener with each
 * delivery.
 */
public class ConsumeContext {
}
