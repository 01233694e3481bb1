package com.galleto.datacenter.dal.integration.integration.ref.vq.request;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 接口参数注解
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface VqParam {

    /**
     * 参数名称
     * 
     * @return 参数名称
     */
    String value() default "";
}
