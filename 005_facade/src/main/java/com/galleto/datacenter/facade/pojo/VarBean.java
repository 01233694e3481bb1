/*
 * Holds one variable's key, Chinese label and value; UserParseUtil.userInfoToList builds one per
 * alias, with val already defaulted or converted.
 */
package com.galleto.datacenter.facade.pojo;

import java.io.Serializable;

public class VarBean implements Serializable {
    private String key;
    private String keyCn;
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
