package com.galleto.datacenter.dal.dao.model;

import org.mongodb.morphia.annotations.Entity;

/**
 * 三方数据调用流水
 */
@Entity(value = "ext_data_serial", noClassnameStored = true)
public class ExtDataSerialModel extends CommonKey {

}
