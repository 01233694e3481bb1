/*
 * MongoDao bound to TagConfModel entities, declaring no extra operations.
 */
package com.galleto.datacenter.dal.dao;

import com.galleto.datacenter.dal.dao.model.tag.TagConfModel;

public interface TagConfDao extends MongoDao<TagConfModel> {

}
