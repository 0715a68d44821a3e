/*
 * Tags a method with an optional string value that is readable by reflection at runtime; when
 * omitted, the value is an empty string.
 */
package cn.brivovia.maso.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface MagaDebugMock {
    String value() default "";
}
