package com.galleto.datacenter.dal.dao.model;

import org.mongodb.morphia.annotations.Entity;

/**
 * 企查查集合定义
 */
@Entity(value = "qcc_col",noClassnameStored = true)
public class QccCollections extends SupCollections {
}
