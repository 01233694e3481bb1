/*
 * MongoDao bound to CreditRejectCodeBean entities, declaring no extra operations.
 */
package com.galleto.datacenter.dal.dao;

import com.galleto.datacenter.dal.dao.model.CreditRejectCodeBean;

public interface CreditRejectCodeMongoDao extends MongoDao<CreditRejectCodeBean> {
}
