/* Stand-in for Fresco (the customised image pipeline that com.alralix calls; the real Fresco 1.13.0 lacks the fork's members and needs native libraries that Robolectric lacks): fetches, caches and decodes images with BitmapFactory. */
package com.facebook.imagepipeline.animated.base;

import android.graphics.Bitmap;

import com.facebook.common.references.CloseableReference;

/** An animated image's frames; the preview is its first frame. */
public final class AnimatedImageResult {
    private final CloseableReference<Bitmap> previewBitmap;

    public AnimatedImageResult(CloseableReference<Bitmap> previewBitmap) {
        this.previewBitmap = previewBitmap;
    }

    /** A new reference to the first frame, which the caller closes; null when there is none. */
    public CloseableReference<Bitmap> getPreviewBitmap() {
        return CloseableReference.cloneOrNull(previewBitmap);
    }
}
