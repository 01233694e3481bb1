package com.galleto.datacenter.facade.pojo;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 字段别名
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})  //指明修饰的成员
public @interface Alias {
	//字段别名
	String[] aliNames() default {""};
	//字段中文描述
	String[] aliNameCN() default {""};
}
