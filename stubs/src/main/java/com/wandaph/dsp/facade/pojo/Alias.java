package com.wandaph.dsp.facade.pojo;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for the variable-name annotation of the platform's data service (dsp): marks a field of
 * an answer as a variable, with its English key and Chinese name; called members only.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Alias {

    String nameEN();

    String nameCN();
}
