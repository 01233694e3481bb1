package com.galleto.datacenter.dal.dao;

import com.galleto.datacenter.dal.dao.model.CallResultBean;

/**
 * <p>外呼结果Dao层</p>
 *
 */
public interface CallResultDao extends MongoDao<CallResultBean> {

}
