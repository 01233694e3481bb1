package com.galleto.datacenter.dal.dao.model;

import org.mongodb.morphia.annotations.Entity;

/**
 * 腾讯反欺诈集合定义
 */
@Entity(value = "tx_anti_fraud_col",noClassnameStored = true)
public class TXAntiFraudCollections extends SupCollections {
}
