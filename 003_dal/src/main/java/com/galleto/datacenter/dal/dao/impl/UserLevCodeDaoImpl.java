/*
 * Looks up a user level record by user id or by id number, each within the current tenant.
 */
package com.galleto.datacenter.dal.dao.impl;

import com.galleto.datacenter.dal.dao.AbstractMongoDao;
import com.galleto.datacenter.dal.dao.UserLevCodeDao;
import com.galleto.datacenter.dal.dao.model.UserLevCode;

/**
 * 用户层级 Mongo Implement
 */
public class UserLevCodeDaoImpl extends AbstractMongoDao<UserLevCode> implements UserLevCodeDao {

    /**
     * 按用户编号取层级
     */
    @Override
    public UserLevCode queryCode(String code) {
        // Matches the field usesrId. get takes the first match with no sort, so if several
        // documents match, which one comes back is not fixed.
        return TenantQuery.of(getDatastore(UserLevCode.class), UserLevCode.class).field("usesrId").equal(code).get();
    }

    @Override
    public UserLevCode queryCodeByIdNO(String idno) {
        // The same no-sort rule applies when matching on idNO.
        return TenantQuery.of(getDatastore(UserLevCode.class), UserLevCode.class).field("idNO").equal(idno).get();
    }
}
