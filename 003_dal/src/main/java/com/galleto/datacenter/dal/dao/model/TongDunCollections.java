package com.galleto.datacenter.dal.dao.model;

import org.mongodb.morphia.annotations.Entity;

/**
 * 同盾集合定义
 */
@Entity(value = "tongdun_col",noClassnameStored = true)
public class TongDunCollections extends SupCollections {
}
