/* Stand-in for Fresco (the customised image pipeline that com.alralix calls; the real Fresco 1.13.0 lacks the fork's members and needs native libraries that Robolectric lacks): fetches, caches and decodes images with BitmapFactory. */
package com.facebook.imagepipeline.core;

import android.net.Uri;

import com.facebook.cache.common.CacheKey;
import com.facebook.common.internal.Predicate;

/** The fork's match of cache keys by image uri. */
public final class UriPredicate implements Predicate<CacheKey> {
    private final Uri uri;

    public UriPredicate(String uri) {
        this.uri = Uri.parse(uri);
    }

    @Override
    public boolean apply(CacheKey key) {
        return key.containsUri(uri);
    }
}
