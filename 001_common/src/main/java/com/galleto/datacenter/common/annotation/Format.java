/*
 * Runtime field annotation holding a date pattern. The default, yyyyMMdd, gives eight digits with
 * no separators.
 */
package com.galleto.datacenter.common.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.FIELD })
public @interface Format {
	public String value() default "yyyyMMdd";
}
