/* Stand-in for Fresco (the customised image pipeline that com.alralix calls; the real Fresco 1.13.0 lacks the fork's members and needs native libraries that Robolectric lacks): fetches, caches and decodes images with BitmapFactory. */
package com.facebook.imagepipeline.image;

import com.facebook.imagepipeline.animated.base.AnimatedImageResult;

/** An animated image; this stand-in decodes every image as a static one, so none is made. */
public final class CloseableAnimatedImage extends CloseableImage {
    private final AnimatedImageResult imageResult;

    public CloseableAnimatedImage(AnimatedImageResult imageResult) {
        this.imageResult = imageResult;
    }

    public AnimatedImageResult getImageResult() {
        return imageResult;
    }
}
