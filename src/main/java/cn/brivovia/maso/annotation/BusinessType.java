/*
 * Marks a method with a business type string that is kept at runtime, so reflection can read it;
 * the value defaults to empty.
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
public @interface BusinessType {
    String value() default "";
}
