/*
 * Holds one process-wide MongoClient in an eager singleton so that code outside Spring can open
 * collections. The client must be set through setMongoClient before getCollection is called, which
 * otherwise throws IllegalStateException.
 */
package com.galleto.datacenter.dal.dao;

import com.mongodb.MongoClient;
import com.mongodb.client.MongoCollection;

import org.bson.Document;

/**
 * 非spring代码直接访问mongo的入口; 连接由启动配置(DataCenterConfig)交给它
 */
public class MongoUtil {

    private static final MongoUtil instance = new MongoUtil();

    /**
     * volatile, so a client set on the startup thread is visible to threads that call
     * getCollection later.
     */
    private volatile MongoClient mongoClient;

    private MongoUtil() {
    }

    public static MongoUtil getInstance() {
        return instance;
    }

    public void setMongoClient(MongoClient mongoClient) {
        this.mongoClient = mongoClient;
    }

    public MongoCollection<Document> getCollection(String dbName, String collectionName) {
        if (mongoClient == null) {
            throw new IllegalStateException("MongoUtil未初始化mongo连接");
        }
        return mongoClient.getDatabase(dbName).getCollection(collectionName);
    }
}
