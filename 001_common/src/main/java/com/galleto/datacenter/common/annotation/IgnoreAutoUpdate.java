/*
 * Runtime marker for fields with no members. Only code that reads it by reflection gives it
 * effect.
 */
package com.galleto.datacenter.common.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.FIELD })
public @interface IgnoreAutoUpdate {

}
