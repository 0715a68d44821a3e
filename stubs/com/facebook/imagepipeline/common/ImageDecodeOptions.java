/* Stand-in for Fresco (the customised image pipeline that com.alralix calls; the real Fresco 1.13.0 lacks the fork's members and needs native libraries that Robolectric lacks): fetches, caches and decodes images with BitmapFactory. */
package com.facebook.imagepipeline.common;

public final class ImageDecodeOptions {
    /** Decode only the first frame of an animated image. */
    public final boolean forceStaticImage;

    ImageDecodeOptions(ImageDecodeOptionsBuilder builder) {
        this.forceStaticImage = builder.forceStaticImage;
    }

    public static ImageDecodeOptionsBuilder newBuilder() {
        return new ImageDecodeOptionsBuilder();
    }
}
