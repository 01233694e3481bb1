/*
 * Maps one variable field definition in data_field: its key, its display label, its declared value
 * type and a default value.
 */
package com.galleto.datacenter.dal.dao.model;

import org.mongodb.morphia.annotations.Entity;
import org.mongodb.morphia.annotations.Property;

/**
 * 变量字段定义及默认值
 */
@Entity(value = "data_field", noClassnameStored = true)
public class DataFieldBean extends CommonKey {

    @Property("FIELD_KEY")
    private String fieldKey;

    @Property("FIELD_CN")
    private String fieldCn;

    /**
     * VALUE_TYPE is free text, and nothing here checks that DEFAULT_VAL matches it. A stored "1"
     * can come back as a String even when the declared type is numeric.
     */
    @Property("VALUE_TYPE")
    private String valueType;

    /**
     * Typed Object, so the BSON type that was stored decides the Java type that is read back.
     */
    @Property("DEFAULT_VAL")
    private Object defaultVal;

    public String getFieldKey() {
        return fieldKey;
    }

    public void setFieldKey(String fieldKey) {
        this.fieldKey = fieldKey;
    }

    public String getFieldCn() {
        return fieldCn;
    }

    public void setFieldCn(String fieldCn) {
        this.fieldCn = fieldCn;
    }

    public String getValueType() {
        return valueType;
    }

    public void setValueType(String valueType) {
        this.valueType = valueType;
    }

    public Object getDefaultVal() {
        return defaultVal;
    }

    public void setDefaultVal(Object defaultVal) {
        this.defaultVal = defaultVal;
    }
}
