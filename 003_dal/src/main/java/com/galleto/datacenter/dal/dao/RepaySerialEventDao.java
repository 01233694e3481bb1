/*
 * MongoDao for RepaySerialEventModel, with a count-limited query by account id above a minimum
 * serial amount.
 */
package com.galleto.datacenter.dal.dao;

import com.galleto.datacenter.dal.dao.model.event.RepaySerialEventModel;

import java.util.List;

public interface RepaySerialEventDao extends MongoDao<RepaySerialEventModel> {
    List<RepaySerialEventModel> queryGtAmt(String accountId, Double minSerialAmt, Integer queryCount);
}
