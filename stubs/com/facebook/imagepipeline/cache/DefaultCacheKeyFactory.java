/* Stand-in for Fresco (the customised image pipeline that com.alralix calls; the real Fresco 1.13.0 lacks the fork's members and needs native libraries that Robolectric lacks): fetches, caches and decodes images with BitmapFactory. */
package com.facebook.imagepipeline.cache;

import com.facebook.cache.common.CacheKey;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;

/** Encoded images are keyed by uri; decoded ones by uri and the size they are decoded to. */
public final class DefaultCacheKeyFactory {
    public CacheKey getEncodedCacheKey(ImageRequest request, Object callerContext) {
        String uri = request.getSourceUri().toString();
        return new SimpleCacheKey(uri, uri);
    }

    public CacheKey getBitmapCacheKey(ImageRequest request, Object callerContext) {
        String uri = request.getSourceUri().toString();
        ResizeOptions resize = request.getResizeOptions();
        return new SimpleCacheKey(resize == null ? uri : uri + "#" + resize.width + "x" + resize.height, uri);
    }
}
