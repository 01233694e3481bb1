/*
 * Holds one key and value produced by a step, tagged with the step id. It has no @Entity
 * annotation, so it is stored only as an embedded value inside another document, and the @Property
 * names fix its keys there.
 */
package com.galleto.datacenter.dal.dao.model;

import java.io.Serializable;

import org.mongodb.morphia.annotations.Property;

/**
 * 决策步骤的一个输出结果
 */
public class StepResult implements Serializable {

    @Property("STEP_ID")
    private String stepId;

    @Property("KEY")
    private String key;

    /**
     * Declared as Object, so the stored form follows the runtime type assigned, and readers must
     * check that type before casting.
     */
    @Property("VAL")
    private Object val;

    public String getStepId() {
        return stepId;
    }

    public void setStepId(String stepId) {
        this.stepId = stepId;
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
