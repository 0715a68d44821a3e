/* Stand-in for Fresco (the customised image pipeline that com.alralix calls; the real Fresco 1.13.0 lacks the fork's members and needs native libraries that Robolectric lacks): fetches, caches and decodes images with BitmapFactory. */
package com.facebook.imagepipeline.request;

import android.content.Context;
import android.net.Uri;

import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.common.ResizeOptions;

/** What to load: the source uri, the size to decode to and how far the fetch may go. */
public final class ImageRequest {
    public enum RequestLevel {
        FULL_FETCH
    }

    private final Uri sourceUri;
    private final ResizeOptions resizeOptions;
    private final ImageDecodeOptions imageDecodeOptions;
    private final RequestLevel lowestPermittedRequestLevel;
    /** The fork's per-request options and the context of the view it loads for, set by the caller. */
    public Object requestOpt;
    public Context context;

    ImageRequest(ImageRequestBuilder builder) {
        this.sourceUri = builder.sourceUri;
        this.resizeOptions = builder.resizeOptions;
        this.imageDecodeOptions = builder.imageDecodeOptions;
        this.lowestPermittedRequestLevel = builder.lowestPermittedRequestLevel;
    }

    public Uri getSourceUri() {
        return sourceUri;
    }

    public ResizeOptions getResizeOptions() {
        return resizeOptions;
    }

    @Override
    public String toString() {
        return String.valueOf(sourceUri);
    }
}
