/*
 * Plain holder describing one field: a code, its codeCn label, origCode and an EnumIcdmDataType
 * value type. Its shape mirrors ThreeKV's key, keyCn and valueType, but with no value and no
 * builder methods.
 */
package com.galleto.datacenter.dal.integration.integration.bean;

import com.galleto.datacenter.dal.integration.integration.common.EnumIcdmDataType;

public class FiledItem {

    private String                          code;

    private String                          codeCn;

    private String                          origCode;

    private EnumIcdmDataType valueType;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCodeCn() {
        return codeCn;
    }

    public void setCodeCn(String codeCn) {
        this.codeCn = codeCn;
    }

    public EnumIcdmDataType getValueType() {
        return valueType;
    }

    public void setValueType(EnumIcdmDataType valueType) {
        this.valueType = valueType;
    }

    public String getOrigCode() {
        return origCode;
    }

    public void setOrigCode(String origCode) {
        this.origCode = origCode;
    }
}
