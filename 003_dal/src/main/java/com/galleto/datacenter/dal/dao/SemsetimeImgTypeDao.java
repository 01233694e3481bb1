/*
 * MongoDao bound to SemsetimeImgType entities, declaring no extra operations.
 */
package com.galleto.datacenter.dal.dao;

import com.galleto.datacenter.dal.dao.model.SemsetimeImgType;

public interface SemsetimeImgTypeDao extends MongoDao<SemsetimeImgType> {

}
