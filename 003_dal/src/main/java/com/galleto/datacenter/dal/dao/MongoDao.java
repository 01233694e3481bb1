/*
 * Generic CRUD contract for entities extending CommonKey. save returns an id string, and there are
 * two update variants. Lists come by example, optionally ordered and limited, or as all records,
 * or within a date range, and queryOne fetches one record by mid.
 */
package com.galleto.datacenter.dal.dao;

import com.galleto.datacenter.dal.dao.model.CommonKey;

import java.util.Date;
import java.util.List;

/**
 * 要求实体继承CommonKey
 */
public interface MongoDao<T extends CommonKey> {

    public String save(T t);

    public void delete(T t);

    public void update(T t);

    public void updateWithNull(T t);

    public List<T> queryList(T t);

    public List<T> queryList(T t, String orderBy);

    public List<T> queryList(T t, String orderBy, Integer queryCount);

    public T queryOne(Class<T> t, String mid);

    public List<T> listAll(Class<T> t);

    public List<T> queryList(T t, String betweenField, Date startTime, Date endTime);

}
