package com.galleto.datacenter.dal.dao.model.event;

import org.mongodb.morphia.annotations.Entity;

/**
 * 短信验证码事件
 */
@Entity(value = "smsVerifyCode_event", noClassnameStored = true)
public class SmsVerifyCodeEventModel extends CommonEventModel {

}
