/* Stand-in for Fresco (the customised image pipeline that com.alralix calls; the real Fresco 1.13.0 lacks the fork's members and needs native libraries that Robolectric lacks): fetches, caches and decodes images with BitmapFactory. */
package com.facebook.imagepipeline.core;

import android.content.Context;

import com.facebook.imagepipeline.animated.factory.AnimatedDrawableFactory;

public final class ImagePipelineFactory {
    private static ImagePipelineFactory instance;
    private final ImagePipeline imagePipeline;
    private final AnimatedDrawableFactory animatedDrawableFactory = new AnimatedDrawableFactory();

    private ImagePipelineFactory(Context context) {
        imagePipeline = new ImagePipeline(context.getApplicationContext());
    }

    public static synchronized void initialize(Context context) {
        instance = new ImagePipelineFactory(context);
    }

    public static synchronized ImagePipelineFactory getInstance() {
        if (instance == null) {
            throw new NullPointerException("ImagePipelineFactory was not initialized!");
        }
        return instance;
    }

    public static synchronized void shutDown() {
        if (instance != null) {
            instance.imagePipeline.shutDown();
            instance = null;
        }
    }

    public ImagePipeline getImagePipeline() {
        return imagePipeline;
    }

    public AnimatedDrawableFactory getAnimatedDrawableFactory() {
        return animatedDrawableFactory;
    }
}
