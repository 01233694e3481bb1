/*
 * Wraps one MongoClient and a database name, and lazily builds a single Morphia Datastore for that
 * database that every caller of createDatastore shares.
 */
package com.galleto.datacenter.dal.dao.wapper;

import com.mongodb.MongoClient;

import org.mongodb.morphia.Datastore;
import org.mongodb.morphia.Morphia;

/**
 * 一个mongo库的morphia Datastore, 各DAO通过 setMongoDbWrapper 取得它所在的库
 */
public class MongoDbWrapper {

    private final MongoClient mongoClient;

    private final String dbName;

    /**
     * volatile is required by the double-checked locking in createDatastore, so that a thread
     * seeing a non-null value also sees the fully built Datastore.
     */
    private volatile Datastore datastore;

    public MongoDbWrapper(MongoClient mongoClient, String dbName) {
        this.mongoClient = mongoClient;
        this.dbName = dbName;
    }

    /**
     * 首次调用时建立Datastore, 之后复用
     */
    public Datastore createDatastore() {
        if (datastore == null) {
            synchronized (this) {
                if (datastore == null) {
                    datastore = new Morphia().createDatastore(mongoClient, dbName);
                }
            }
        }
        return datastore;
    }
}
