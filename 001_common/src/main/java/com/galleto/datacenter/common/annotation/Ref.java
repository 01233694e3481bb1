/*
 * Runtime field annotation that names a class through the required clazz element, with an optional
 * string value that defaults to empty.
 */
package com.galleto.datacenter.common.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.FIELD })
public @interface Ref {

	public String value() default "";

	public Class clazz();

}
