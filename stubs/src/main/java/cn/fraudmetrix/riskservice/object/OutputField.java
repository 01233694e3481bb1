package cn.fraudmetrix.riskservice.object;

import java.io.Serializable;

/**
 * Stand-in for the Tongdun risk service SDK (cn.fraudmetrix.riskservice), which no registry serves:
 * an output field of the risk service reply; called members only.
 */
public class OutputField implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 字段名 */
    private String field_name;

    /** 字段类型 */
    private String type;

    /** 字段值 */
    private String value;

    public String getField_name() {
        return field_name;
    }

    public void setField_name(String field_name) {
        this.field_name = field_name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
