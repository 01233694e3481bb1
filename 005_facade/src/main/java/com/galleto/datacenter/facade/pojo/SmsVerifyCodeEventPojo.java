/*
 * Adds no fields of its own; it only names the SMS verification code event as a separate subtype
 * of EventPojo.
 */
package com.galleto.datacenter.facade.pojo;

/**
 * 发送短信校验码事件
 */
public class SmsVerifyCodeEventPojo extends EventPojo {

    private static final long serialVersionUID = 1L;
}
