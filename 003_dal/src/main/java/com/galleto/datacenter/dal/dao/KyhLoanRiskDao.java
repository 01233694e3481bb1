/*
 * MongoDao bound to KyhLoanRiskBean entities, declaring no extra operations.
 */
package com.galleto.datacenter.dal.dao;

import com.galleto.datacenter.dal.dao.model.KyhLoanRiskBean;

public interface KyhLoanRiskDao  extends MongoDao<KyhLoanRiskBean> {
}
