package com.galleto.datacenter.dal.dao.model;

import org.mongodb.morphia.annotations.Entity;

/**
 * 芝麻信用集合定义
 */
@Entity(value = "zmxy_col",noClassnameStored = true)
public class ZmCreditCollections extends SupCollections {
}
