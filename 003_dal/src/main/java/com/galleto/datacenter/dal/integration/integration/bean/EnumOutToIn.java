/*
 * Ten constants, each pairing a key string with a default value. Every constant uses "NA" as its
 * default, and getDefaltVal returns it as Object.
 */
package com.galleto.datacenter.dal.integration.integration.bean;

public enum EnumOutToIn {

    out_to_in_01("OUT_TO_IN_01", "NA"),
    out_to_in_02("OUT_TO_IN_02", "NA"),
    out_to_in_03("OUT_TO_IN_03", "NA"),
    out_to_in_04("OUT_TO_IN_04", "NA"),
    out_to_in_05("OUT_TO_IN_05", "NA"),
    out_to_in_06("OUT_TO_IN_06", "NA"),
    out_to_in_07("OUT_TO_IN_07", "NA"),
    out_to_in_08("OUT_TO_IN_08", "NA"),
    out_to_in_09("OUT_TO_IN_09", "NA"),
    out_to_in_10("OUT_TO_IN_10", "NA");

    private String outKey;
    private Object defaltVal;

    EnumOutToIn(String outKey, Object defaltVal) {
        this.outKey = outKey;
        this.defaltVal = defaltVal;
    }

    public String getOutKey() {
        return outKey;
    }

    public Object getDefaltVal() {
        return defaltVal;
    }
}
