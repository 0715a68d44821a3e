package com.alralix.core;

import android.graphics.Bitmap;
import android.os.Handler;

import com.alralix.export.LoadedFrom;
import com.alralix.log.Logger;
import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;

/**
 * Shows an image found in the memory cache whose options have a post-processor: the bitmap is
 * processed first, then displayed like a loaded one. It holds its own clone of the reference,
 * since the caller closes its reference once this task is handed on.
 */
final class DisplayCachedImageTask implements Runnable {
    private final ImageLoaderEngine engine;
    private final CloseableReference<CloseableImage> imageReference;
    private final ImageLoadingInfo imageLoadingInfo;
    private final Handler handler;

    DisplayCachedImageTask(ImageLoaderEngine engine, CloseableReference<CloseableImage> imageReference,
            ImageLoadingInfo imageLoadingInfo, Handler handler) {
        this.engine = engine;
        this.imageReference = imageReference.clone();
        this.imageLoadingInfo = imageLoadingInfo;
        this.handler = handler;
    }

    @Override
    public final void run() {
        try {
            CloseableImage image = imageReference.get();
            if (!(image instanceof CloseableStaticBitmap)) {
                // Only a static bitmap can be post-processed; others are shown as they are.
                LoadAndDisplayTask.runTask(new DisplayBitmapTask(imageReference, imageLoadingInfo, engine,
                        LoadedFrom.MEMORY_CACHE), handler == null, handler, engine);
                return;
            }
            Bitmap bitmap = ((CloseableStaticBitmap) image).getUnderlyingBitmap();
            Logger.debug("PostProcess image before displaying [%s]", imageLoadingInfo.cacheKey);
            imageLoadingInfo.displayOptions.postProcessor.process(bitmap);
            LoadAndDisplayTask.runTask(new DisplayBitmapTask(bitmap, imageLoadingInfo, engine, LoadedFrom.MEMORY_CACHE),
                    handler == null, handler, engine);
        } finally {
            imageReference.close();
        }
    }
}
