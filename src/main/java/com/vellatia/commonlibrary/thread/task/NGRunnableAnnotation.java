/*
 * Method annotation kept at runtime, so reflection can read its method string, which defaults to
 * empty.
 */
package com.vellatia.commonlibrary.thread.task;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 运行时保留的方法注解
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface NGRunnableAnnotation {

    String method() default "";

}
