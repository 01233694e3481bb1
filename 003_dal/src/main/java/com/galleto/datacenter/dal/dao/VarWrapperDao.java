/*
 * Unlike MongoDao, this contract is not generic: each operation works on SupCollections and takes
 * an extra EnumCollections argument. It covers save, update, query by example, list-all, and a
 * range query over a named field between two dates.
 */
package com.galleto.datacenter.dal.dao;

import com.galleto.datacenter.common.EnumCollections;
import com.galleto.datacenter.dal.dao.model.SupCollections;

import java.util.Date;
import java.util.List;

public interface VarWrapperDao {

    void save(SupCollections supCollections, EnumCollections enumCollections);

    void update(SupCollections supCollections, EnumCollections enumCollections);

    List<SupCollections> query(SupCollections supCollections, EnumCollections enumCollections);

    List<SupCollections> listAll(EnumCollections enumCollections);

    List<SupCollections> queryOfBetween(SupCollections vqBean, EnumCollections enumCollections, String betweenField, Date startTime, Date endTime);
}
