package com.galleto.lang.aop.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for the maker's base library (com.galleto.lang): marks a facade method whose call
 * FacadeCommonInterceptor wraps (request context, request validation, failures as responses).
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface FacadeCommonHandler {
}
