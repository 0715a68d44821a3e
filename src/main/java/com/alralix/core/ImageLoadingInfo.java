/*
 * Groups everything one image request needs: source URI, target, target size, memory cache key,
 * display options and both listeners. The load task, display task and failure task all read from
 * one shared instance.
 */
package com.alralix.core;

import com.alralix.export.DisplayOptions;
import com.alralix.export.ImageSize;
import com.alralix.export.NGImageAware;
import com.alralix.export.NGImageLoadingListener;
import com.alralix.export.NGImageLoadingProgressListener;

final class ImageLoadingInfo {
    /**
     * The key the request was registered under; it is compared with the engine's current key for
     * the target to detect reuse.
     */
    final String cacheKey;
    final NGImageAware imageAware;
    final NGImageLoadingListener listener;
    final NGImageLoadingProgressListener progressListener;
    final DisplayOptions displayOptions;
    final String uri;
    final ImageSize targetSize;

    public ImageLoadingInfo(String uri, NGImageAware imageAware, ImageSize targetSize, String memoryCacheKey, DisplayOptions options, NGImageLoadingListener listener, NGImageLoadingProgressListener progressListener) {
        this.uri = uri;
        this.imageAware = imageAware;
        this.targetSize = targetSize;
        this.displayOptions = options;
        this.listener = listener;
        this.progressListener = progressListener;
        this.cacheKey = memoryCacheKey;
    }
}
