package com.galleto.datacenter.dal.dao.model;

import org.mongodb.morphia.annotations.Entity;

/**
 * 同盾保镖集合定义
 */
@Entity(value = "bodyguard_col",noClassnameStored = true)
public class TdBodyguardCollections extends SupCollections {
}
