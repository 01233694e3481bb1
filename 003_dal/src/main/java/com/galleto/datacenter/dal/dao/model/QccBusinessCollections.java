package com.galleto.datacenter.dal.dao.model;

import org.mongodb.morphia.annotations.Entity;

/**
 * 企查查-工商信息集合定义
 */
@Entity(value = "qcc_business_col",noClassnameStored = true)
public class QccBusinessCollections extends SupCollections {
}
