package com.galleto.icdm.facade.pojo.request;

import com.galleto.icdm.facade.enums.EnumListType;

import java.io.Serializable;

/**
 * Stand-in for the request for the list entries holding a value of the platform's list library
 * service (icdm); called members only.
 */
public class QueryListByListValueRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private EnumListType listType;

    private String listValue;

    public EnumListType getListType() {
        return listType;
    }

    public void setListType(EnumListType listType) {
        this.listType = listType;
    }

    public String getListValue() {
        return listValue;
    }

    public void setListValue(String listValue) {
        this.listValue = listValue;
    }
}
