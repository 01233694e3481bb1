/*
 * Holds one parameter recorded for a step: its step id, key, keyCn and value. It is Serializable
 * and carries no @Entity, so it names no collection of its own; the @Property keys set the field
 * names wherever Morphia maps it.
 */
package com.galleto.datacenter.dal.dao.model;

import com.galleto.datacenter.common.annotation.NullAble;

import java.io.Serializable;

import org.mongodb.morphia.annotations.Property;

/**
 * 记录每一步新增的参数
 */
public class SetpRequestParm implements Serializable {

    @Property("STEP_ID")
    private String stepId;

    @Property("KEY")
    private String key;
    @NullAble(true)
    @Property("KEY_CN")
    private String keyCn;
    /**
     * Typed Object, so the value may be any type, including null.
     */
    @Property("VAL")
    private Object val;

    public String getStepId() {
        return stepId;
    }

    public void setStepId(String stepId) {
        this.stepId = stepId;
    }

    public String getKeyCn() {
        return keyCn;
    }

    public void setKeyCn(String keyCn) {
        this.keyCn = keyCn;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public Object getVal() {
        return val;
    }

    public void setVal(Object val) {
        this.val = val;
    }

}
