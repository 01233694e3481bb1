/*
 * Marks a method for call timing by the cglib interceptor; it is kept at runtime so reflection can
 * read it, and value is the threshold in milliseconds.
 */
package com.galleto.datacenter.core.impl.inner.proxy;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface SpendTime {
    long value() default 500L;
}
