/*
 * Runtime-visible annotation for fields, types or methods that carries a name and a required flag,
 * which defaults to false. @Inherited applies only when it is placed on a class.
 */
package com.galleto.datacenter.common.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.TYPE, ElementType.METHOD})
public @interface EtlCondition {

	public String name();

	public boolean isrequire() default false;

}
