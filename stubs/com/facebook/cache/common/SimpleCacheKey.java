/* Stand-in for Fresco (the customised image pipeline that com.alralix calls; the real Fresco 1.13.0 lacks the fork's members and needs native libraries that Robolectric lacks): fetches, caches and decodes images with BitmapFactory. */
package com.facebook.cache.common;

import android.net.Uri;

/** A key made of one string, here the image uri (plus the target size for decoded images). */
public final class SimpleCacheKey implements CacheKey {
    private final String key;
    private final String uri;

    public SimpleCacheKey(String key, String uri) {
        this.key = key;
        this.uri = uri;
    }

    @Override
    public boolean containsUri(Uri other) {
        return uri.equals(other.toString());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SimpleCacheKey && key.equals(((SimpleCacheKey) o).key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return key;
    }
}
