package com.galleto.datacenter.dal.dao.model;

import org.mongodb.morphia.annotations.Entity;

/**
 * vq集合定义
 */
@Entity(value = "vq_col",noClassnameStored = true)
public class VqCollections extends SupCollections {
}
