/*
 * Holds one string key/value pair that Morphia maps to the stored names KEY and VAL. It has no
 * @Entity annotation, so it names no collection of its own.
 */
package com.galleto.datacenter.dal.dao.model;

import java.io.Serializable;

import org.mongodb.morphia.annotations.Property;

/**
 * 三方数据请求参数
 */
public class CollectionsParm implements Serializable {

    @Property("KEY")
    private String key;

    @Property("VAL")
    private String val;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getVal() {
        return val;
    }

    public void setVal(String val) {
        this.val = val;
    }
}
