package com.wandaph.dsp.facade.pojo.response.datakey;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for the variable tag of the platform's data service (dsp) data key answers: marks a field
 * as a variable, with its key, Chinese name and data type; called members only.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface VarTagExt {

    String key();

    String keyCn();

    EnumVarDataType type();
}
