/*
 * Runtime field annotation with one boolean that has no default, so every use must write
 * @NullAble(true) or @NullAble(false).
 */
package com.galleto.datacenter.common.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.FIELD })
public @interface NullAble {

	boolean value();

}
