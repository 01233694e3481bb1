package com.galleto.datacenter.dal.dao.model;

import org.mongodb.morphia.annotations.Entity;

/**
 * 手机时长集合定义
 */
@Entity(value = "semsetime_col",noClassnameStored = true)
public class SemsetimeCollections extends SupCollections {
}
