/*
 * MongoDao for UserLevCode, adding single-record lookups by code and by idno.
 */
package com.galleto.datacenter.dal.dao;

import com.galleto.datacenter.dal.dao.model.UserLevCode;

public interface UserLevCodeDao extends MongoDao<UserLevCode> {

    public UserLevCode queryCode(String code);

    public UserLevCode queryCodeByIdNO(String idno);
}
