/*
 * Holds a three-level tag and its weight as strings. The constructor sets all four, and
 * setValueByFieldName overwrites one of them chosen by name.
 */
package com.galleto.datacenter.core.impl.inner.whitelist;

/**
 * 集奥名单库标签: 三级标签及权重
 */
public class GeoTagVar {

    private String level1;

    private String level2;

    private String level3;

    private String weight;

    public GeoTagVar(String level1, String level2, String level3, String weight) {
        this.level1 = level1;
        this.level2 = level2;
        this.level3 = level3;
        this.weight = weight;
    }

    /**
     * 按字段名(level1/level2/level3/weight)赋值, 其它字段名不处理
     */
    public void setValueByFieldName(String value, String fieldName) {
        if ("level1".equals(fieldName)) {
            this.level1 = value;
        } else if ("level2".equals(fieldName)) {
            this.level2 = value;
        } else if ("level3".equals(fieldName)) {
            this.level3 = value;
        } else if ("weight".equals(fieldName)) {
            this.weight = value;
        }
    }

    public String getLevel1() {
        return level1;
    }

    public String getLevel2() {
        return level2;
    }

    public String getLevel3() {
        return level3;
    }

    public String getWeight() {
        return weight;
    }
}
