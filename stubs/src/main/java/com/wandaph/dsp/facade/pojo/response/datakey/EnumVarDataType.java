package com.wandaph.dsp.facade.pojo.response.datakey;

/**
 * Stand-in for the variable data type of the platform's data service (dsp) data key answers:
 * numeric or character; called members only.
 */
public enum EnumVarDataType {

    NUM,

    CHAR
}
