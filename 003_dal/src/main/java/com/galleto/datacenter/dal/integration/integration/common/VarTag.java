/*
 * Runtime-retained field annotation that marks a bean field as an output variable. It names the
 * variable definition, an optional key and Chinese key, the data type (CHAR unless set) and a date
 * format.
 */
package com.galleto.datacenter.dal.integration.integration.common;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 变量字段标记: 字段值按类型转换后以变量key输出(见 ThreeIndexHandler.parseVarBean)
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface VarTag {

    /**
     * 变量定义
     */
    EnumExtVarKey enumExtVar();

    String key() default "";

    String keyCn() default "";

    EnumIcdmDataType type() default EnumIcdmDataType.CHAR;

    /**
     * 日期类型的输出格式
     */
    String format() default "yyyy-MM-dd HH:mm:ss";
}
