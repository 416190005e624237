package com.lib.base.annotation.sqlite;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 该注解启用则代表为多对一映射关系, 会获取该字段并赋值给指定字段
 */
@Target(value = {ElementType.FIELD})
@Retention(value = RetentionPolicy.RUNTIME)
public @interface ManyToOne {
    /**
     * 关联另外一个字段值
     */
    String column() default "";

}
