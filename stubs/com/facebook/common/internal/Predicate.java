/* Stand-in for Fresco (the customised image pipeline that com.alralix calls; the real Fresco 1.13.0 lacks the fork's members and needs native libraries that Robolectric lacks): fetches, caches and decodes images with BitmapFactory. */
package com.facebook.common.internal;

public interface Predicate<T> {
    boolean apply(T t);
}
