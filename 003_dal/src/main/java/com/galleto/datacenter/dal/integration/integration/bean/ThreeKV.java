/*
 * One result entry: a key, a keyCn label, a value of any type and an EnumIcdmDataType. build
 * creates an entry with key and value, and withType and withKeyCn then set fields on that same
 * instance and return it for chaining.
 */
package com.galleto.datacenter.dal.integration.integration.bean;

import com.galleto.datacenter.dal.integration.integration.common.EnumIcdmDataType;

public class ThreeKV {

    private String                          key;

    private String                          keyCn;

    private Object                          value;

    /**
     * Exposed through getType and setType, and printed as "type" by toString.
     */
    private EnumIcdmDataType valueType;

    @Override
    public String toString() {
        return "ThreeKV [key=" + key + ", keyCn=" + keyCn + ", value=" + value + ", type=" + valueType + "]";
    }

    public ThreeKV(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public ThreeKV(String key, String keyCn, Object value) {
        this.key = key;
        this.keyCn = keyCn;
        this.value = value;
    }

    public EnumIcdmDataType getType() {
        return valueType;
    }

    public void setType(EnumIcdmDataType type) {
        this.valueType = type;
    }

    public String getKeyCn() {
        return keyCn;
    }

    public void setKeyCn(String keyCn) {
        this.keyCn = keyCn;
    }

    /**
     * Leaves every field null.
     */
    public ThreeKV() {
    }

    public static ThreeKV build(String key, Object value) {
        return new ThreeKV(key, value);
    }

    /**
     * Changes and returns this instance rather than a copy.
     */
    public ThreeKV withType(EnumIcdmDataType type) {
        this.setType(type);
        return this;
    }

    public ThreeKV withKeyCn(String keyCn) {
        this.setKeyCn(keyCn);
        return this;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
