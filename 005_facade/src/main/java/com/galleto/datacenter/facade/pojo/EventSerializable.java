package com.galleto.datacenter.facade.pojo;

import java.io.Serializable;

/**
 * 事件实体类
 */
public interface EventSerializable extends Serializable {

}
