/*
 * Shows a finished image on its target and reports the outcome to the loading listener. It first
 * checks that the target still exists and is still bound to this request's cache key; if either
 * check fails it reports cancellation. Otherwise it displays a plain Bitmap through the configured
 * displayer, or unwraps a pipeline reference holding a static or animated image. The finally block
 * closes the task's own reference when it holds one. LoadAndDisplayTask.processResult builds these
 * tasks and runs them inline, on the engine's distributor or through a Handler.
 */
package com.alralix.core;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.alralix.export.LoadedFrom;
import com.alralix.export.NGBitmapDisplayer;
import com.alralix.export.NGImageAware;
import com.alralix.export.NGImageLoadingListener;
import com.alralix.log.Logger;

final class DisplayBitmapTask implements Runnable {
    private final String uri;
    private final NGImageAware imageAware;
    private final String memoryCacheKey;
    private final NGBitmapDisplayer displayer;
    private final NGImageLoadingListener listener;
    private final ImageLoaderEngine engine;
    private final LoadedFrom loadedFrom;
    /**
     * Exactly one of bitmap and bitmapReference is set by the constructors; run() picks its
     * display path from which one is non-null.
     */
    private Bitmap bitmap = null;

    private com.facebook.common.references.CloseableReference bitmapReference = null;

    /**
     * No reference is held on this path, so run() passes a null reference to registerViewBitmap
     * and closes nothing.
     */
    public DisplayBitmapTask(Bitmap image, ImageLoadingInfo imageLoadingInfo, ImageLoaderEngine engine, LoadedFrom loadedFrom) {
        this.bitmap = image;
        this.uri = imageLoadingInfo.uri;
        this.imageAware = imageLoadingInfo.imageAware;
        this.memoryCacheKey = imageLoadingInfo.cacheKey;
        this.displayer = imageLoadingInfo.displayOptions.displayer;
        this.listener = imageLoadingInfo.listener;
        this.engine = engine;
        this.loadedFrom = loadedFrom;
    }

    /**
     * Stores a clone of the passed reference. run() closes the stored reference,
     * and the caller still closes the one it passed.
     */
    public DisplayBitmapTask(com.facebook.common.references.CloseableReference bitmapReference, ImageLoadingInfo imageLoadingInfo, ImageLoaderEngine engine, LoadedFrom loadedFrom) {
        this.bitmapReference = bitmapReference.clone();
        this.uri = imageLoadingInfo.uri;
        this.imageAware = imageLoadingInfo.imageAware;
        this.memoryCacheKey = imageLoadingInfo.cacheKey;
        this.displayer = imageLoadingInfo.displayOptions.displayer;
        this.listener = imageLoadingInfo.listener;
        this.engine = engine;
        this.loadedFrom = loadedFrom;
    }

    /**
     * The outcome is reported exactly once: cancelled when the target was collected or reused,
     * otherwise complete, with the bitmap left null when no bitmap was found.
     */
    public final void run() {
        try {
            View wrappedView = this.imageAware.getWrappedView();
            boolean reused;
            if (this.imageAware.isCollected()) {
                Logger.debug("ImageAware was collected by GC. Task is cancelled. [%s]", new Object[]{this.memoryCacheKey});
                this.listener.onLoadingCancelled(this.uri, wrappedView);
            } else {
                // A NonViewAware has no view to recycle, so it is never treated as reused.
                if (this.imageAware instanceof NonViewAware) {
                    reused = false;
                } else {
                    // The engine maps each target id to the key of its latest request; a different
                    // key, or none, means this result is stale. For example, a view asked for key
                    // "a" and then "b" maps to "b", so the "a" task is cancelled.
                    reused = !this.memoryCacheKey.equals(this.engine.getCacheKey(this.imageAware));
                }
                if (reused) {
                    Logger.debug("ImageAware is reused for another image. Task is cancelled. [%s]", new Object[]{this.memoryCacheKey});
                    this.listener.onLoadingCancelled(this.uri, wrappedView);
                } else {
                    Logger.debug("Display image in ImageAware (loaded from %1$s) [%2$s]", new Object[]{this.loadedFrom, this.memoryCacheKey});
                    // The reference path handles only static and animated images; any other image
                    // type displays nothing but still reports completion with a null bitmap.
                    if (this.bitmap == null && this.bitmapReference != null) {
                        com.facebook.imagepipeline.image.CloseableImage image = (com.facebook.imagepipeline.image.CloseableImage) this.bitmapReference.get();
                        if (image instanceof com.facebook.imagepipeline.image.CloseableStaticBitmap) {
                            this.bitmap = ((com.facebook.imagepipeline.image.CloseableStaticBitmap) image).getUnderlyingBitmap();
                            this.displayer.display(this.bitmap, this.imageAware, this.loadedFrom);
                        } else if (image instanceof com.facebook.imagepipeline.image.CloseableAnimatedImage) {
                            com.facebook.imagepipeline.animated.base.AnimatedImageResult animatedResult = ((com.facebook.imagepipeline.image.CloseableAnimatedImage) image).getImageResult();
                            com.facebook.imagepipeline.animated.base.AnimatedDrawable animatedDrawable = com.facebook.imagepipeline.core.ImagePipelineFactory.getInstance().getAnimatedDrawableFactory().create(animatedResult);
                            Drawable drawable = null;
                            if (wrappedView instanceof ImageView) {
                                drawable = ((ImageView) wrappedView).getDrawable();
                            }
                            // A different animated drawable already in the ImageView has dropCaches()
                            // called on it before it is replaced. The same instance is left as is.
                            if (!(drawable == animatedDrawable || !(drawable instanceof com.facebook.imagepipeline.animated.base.AnimatedDrawable))) {
                                ((com.facebook.imagepipeline.animated.base.AnimatedDrawable) drawable).dropCaches();
                            }
                            this.imageAware.setImageDrawable(animatedDrawable);
                            // The preview frame only supplies the bitmap reported to
                            // onLoadingComplete; it is null when the result has no preview.
                            com.facebook.common.references.CloseableReference ref = animatedResult.getPreviewBitmap();
                            if (ref != null) {
                                this.bitmap = (Bitmap) ref.get();
                                ref.close();
                            }
                        }
                    } else {
                        this.displayer.display(this.bitmap, this.imageAware, this.loadedFrom);
                    }
                    // The binding between this target and its key is dropped once the image is
                    // shown.
                    this.engine.removeCacheKey(this.imageAware);
                    AlraLixImpl.getInstance().registerViewBitmap(wrappedView, this.bitmapReference);
                    this.listener.onLoadingComplete(this.uri, wrappedView, this.bitmap);
                }
            }
        } finally {
            // Only the clone taken by the constructor is closed here; the caller still owns and
            // closes its own reference.
            if (this.bitmapReference != null) {
                this.bitmapReference.close();
            }
        }
    }
}
