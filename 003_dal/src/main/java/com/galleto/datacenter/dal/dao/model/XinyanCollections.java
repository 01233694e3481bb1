package com.galleto.datacenter.dal.dao.model;

import org.mongodb.morphia.annotations.Entity;

/**
 * xinyan集合定义
 */
@Entity(value = "xinyan_col",noClassnameStored = true)
public class XinyanCollections extends SupCollections {
}
