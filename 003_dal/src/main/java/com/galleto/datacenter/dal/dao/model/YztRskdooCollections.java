package com.galleto.datacenter.dal.dao.model;

import org.mongodb.morphia.annotations.Entity;

/**
 * yzt rskdoo集合定义
 */
@Entity(value = "yzt_rskdoo_col",noClassnameStored = true)
public class YztRskdooCollections extends SupCollections {
}
