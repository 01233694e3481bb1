package com.galleto.datacenter.dal.dao.model;

import org.mongodb.morphia.annotations.Entity;

/**
 * 同盾扩展配置
 */
@Entity(value = "td_ext_conf", noClassnameStored = true)
public class TdExtConf extends CommonKey {

}
