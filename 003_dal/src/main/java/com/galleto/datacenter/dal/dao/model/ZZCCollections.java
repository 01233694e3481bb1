package com.galleto.datacenter.dal.dao.model;

import org.mongodb.morphia.annotations.Entity;

/**
 * zzc集合定义
 */
@Entity(value = "zzc_col",noClassnameStored = true)
public class ZZCCollections extends SupCollections {
}
