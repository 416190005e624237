package com.lib.base.annotation.sqlite;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 普通属性
 */
@Target(value = {ElementType.FIELD})
@Retention(value = RetentionPolicy.RUNTIME)
public @interface Property {
    /**
     * 可以自定义映射在数据库的字段名称
     */
    String column() default "";

    /**
     * 可以自定义字段默认值
     */
    String defaultValue() default "";
}
