/*
 * MongoDao bound to UserTagHistoryModel entities, declaring no extra operations.
 */
package com.galleto.datacenter.dal.dao;

import com.galleto.datacenter.dal.dao.model.tag.UserTagHistoryModel;

public interface UserTagHistoryDao extends MongoDao<UserTagHistoryModel>
{

}
