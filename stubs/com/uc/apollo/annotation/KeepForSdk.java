package com.uc.apollo.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Stand-in for the Apollo video SDK's marker for classes the SDK loads by name. */
@Retention(RetentionPolicy.CLASS)
public @interface KeepForSdk {
}
