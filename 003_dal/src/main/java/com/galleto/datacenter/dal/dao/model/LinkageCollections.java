package com.galleto.datacenter.dal.dao.model;

import org.mongodb.morphia.annotations.Entity;

/**
 * 联动集合定义
 */
@Entity(value = "linkage_col",noClassnameStored = true)
public class LinkageCollections extends SupCollections {
}
