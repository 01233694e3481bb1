package com.galleto.mq;

/**
 * Stand-in for the maker's MQ client (com.galleto.mq): a listener's verdict on a message, done or
 * to be delivered again later.
 */
public enum Action {

    CommitMessage,

    ReconsumeLater
}
