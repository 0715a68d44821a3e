/* Stand-in for Fresco (the customised image pipeline that com.alralix calls; the real Fresco 1.13.0 lacks the fork's members and needs native libraries that Robolectric lacks): fetches, caches and decodes images with BitmapFactory. */
package com.facebook.imagepipeline.core;

import android.graphics.Bitmap;

import com.facebook.common.internal.Predicate;
import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.image.CloseableAnimatedImage;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;

/** The fork's match of a cached image by its bitmap (an animated one's by its first frame). */
public final class BitmapPredicate implements Predicate<CloseableImage> {
    private final Bitmap bitmap;

    public BitmapPredicate(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public boolean apply(CloseableImage image) {
        if (image instanceof CloseableStaticBitmap) {
            return ((CloseableStaticBitmap) image).getUnderlyingBitmap() == bitmap;
        }
        if (image instanceof CloseableAnimatedImage) {
            CloseableReference<Bitmap> frame = ((CloseableAnimatedImage) image).getImageResult().getPreviewBitmap();
            try {
                return frame != null && frame.get() == bitmap;
            } finally {
                CloseableReference.closeSafely(frame);
            }
        }
        return false;
    }
}
