package com.galleto.datacenter.dal.dao.model;

import org.mongodb.morphia.annotations.Entity;

/**
 * 网贷信用集合定义
 */
@Entity(value = "wdzx_col",noClassnameStored = true)
public class WDCREDITCollections extends SupCollections {
}
