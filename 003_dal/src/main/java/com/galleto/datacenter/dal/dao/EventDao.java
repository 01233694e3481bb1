/*
 * Generic MongoDao for CommonEventModel subtypes, adding a count-limited query over a list of
 * related values and public access to the Datastore.
 */
package com.galleto.datacenter.dal.dao;

import com.galleto.datacenter.dal.dao.model.event.CommonEventModel;

import java.util.List;

import org.mongodb.morphia.Datastore;

public interface EventDao<T extends CommonEventModel> extends MongoDao<T> {

    List<T> query(Class<T> clazz, List<String> related,Integer queryCount);

    Datastore getDatastore(Class<T> clazz);
}
