/*
 * MongoDao bound to UserTagModel entities, declaring no extra operations.
 */
package com.galleto.datacenter.dal.dao;

import com.galleto.datacenter.dal.dao.model.tag.UserTagModel;

public interface UserTagDao extends MongoDao<UserTagModel> {

}
