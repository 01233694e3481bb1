/*
 * Holds one parsed variable as a key, a display label and a value, which Morphia maps to KEY,
 * KEY_CN and VAL. It has no collection of its own and the same shape as DecisionSessionVal, though
 * the two share no type.
 */
package com.galleto.datacenter.dal.dao.model;

import java.io.Serializable;

import org.mongodb.morphia.annotations.Property;

/**
 * 三方数据解析出的变量
 */
public class CollectionsVar implements Serializable {

    @Property("KEY")
    private String key;

    @Property("KEY_CN")
    private String keyCn;

    /**
     * Typed Object, so the stored BSON type decides what is read back; check the type before
     * casting.
     */
    @Property("VAL")
    private Object val;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getKeyCn() {
        return keyCn;
    }

    public void setKeyCn(String keyCn) {
        this.keyCn = keyCn;
    }

    public Object getVal() {
        return val;
    }

    public void setVal(Object val) {
        this.val = val;
    }
}
