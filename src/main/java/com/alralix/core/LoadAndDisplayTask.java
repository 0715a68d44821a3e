/*
 * Loads one image through the image pipeline and hands the result to a DisplayBitmapTask, or to a
 * failure or cancelled task. run() waits out a pause and an optional delay, then fetches. A result
 * that is already finished is processed at once. Otherwise an ImageFetchCallback is subscribed,
 * which either processes the result on the cached-image executor or, in synchronous mode, wakes
 * this thread to do it. Before display, the task checks that the target has not been collected or
 * reused. Follow-up tasks run inline in sync mode, otherwise through the Handler or the engine's
 * distributor.
 */
package com.alralix.core;

import com.alralix.util.CacheKeys;

import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;

import com.alralix.export.DisplayOptions;
import com.alralix.export.FailReason;
import com.alralix.export.ImageLoaderConfiguration;
import com.alralix.export.LoadedFrom;
import com.alralix.export.NGImageAware;
import com.alralix.export.NGImageLoadingListener;
import com.alralix.log.Logger;
import com.alralix.stat.NGAnalysisStatManager;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

final class LoadAndDisplayTask implements Runnable {
    private final Handler handler;
    final ImageLoaderConfiguration configuration;
    final String uri;
    final NGImageAware imageAware;
    final DisplayOptions options;
    final NGImageLoadingListener listener;
    private final String memoryCacheKey;
    /**
     * Non-null only when resetViewBeforeLoading is set, which turns on synchronous mode; the same
     * object is used as the monitor between this task and its callback.
     */
    final Object loadLock;
    private final ImageLoaderEngine engine;
    private final ImageLoadingInfo loadInfo;
    private com.facebook.imagepipeline.request.ImageRequest imageRequest;
    /**
     * Written by this thread or by ImageFetchCallback; in sync mode the callback's write is seen
     * here after the notify on loadLock.
     */
    com.facebook.common.references.CloseableReference imageResult = null;
    private long startTime;
    /**
     * LoadTaskDispatcher overwrites this before the task runs, choosing DISC_CACHE or NETWORK.
     */
    LoadedFrom loadedFrom = LoadedFrom.NETWORK;

    public LoadAndDisplayTask(ImageLoaderEngine engine, ImageLoadingInfo imageLoadingInfo, Handler handler, com.facebook.imagepipeline.request.ImageRequest aReq) {
        this.engine = engine;
        this.loadInfo = imageLoadingInfo;
        this.handler = handler;
        this.configuration = engine.configuration;
        this.uri = imageLoadingInfo.uri;
        this.memoryCacheKey = imageLoadingInfo.cacheKey;
        this.imageAware = imageLoadingInfo.imageAware;
        this.options = imageLoadingInfo.displayOptions;
        this.listener = imageLoadingInfo.listener;
        this.loadLock = this.options.resetViewBeforeLoading ? new Object() : null;
        this.imageRequest = aReq;
    }

    final boolean isSyncLoading() {
        return this.loadLock != null;
    }

    public final void run() {
        // A true result from either check means the task was interrupted or its target is already
        // collected or reused, so nothing is fetched and no listener is called.
        if (!pauseIfNeeded() && !delayIfNeeded()) {
            this.startTime = System.currentTimeMillis();
            try {
                // This task is passed as the caller context of the pipeline request.
                com.facebook.datasource.DataSource imageResult = com.facebook.imagepipeline.core.ImagePipelineFactory.getInstance().getImagePipeline().fetchDecodedImage(this.imageRequest, this);
                // A finished result is handled on this thread, and both the image reference and
                // the data source are closed here.
                if (imageResult.isFinished()) {
                    try {
                        if (imageResult.hasFailed()) {
                            handleException(imageResult.getFailureCause());
                        } else {
                            this.imageResult = (com.facebook.common.references.CloseableReference) imageResult.getResult();
                            try {
                                processResult(this.imageResult);
                            } finally {
                                if (this.imageResult != null) {
                                    this.imageResult.close();
                                }
                            }
                        }
                    } finally {
                        imageResult.close();
                    }
                    return;
                }
                ImageFetchCallback fetchCallback = new ImageFetchCallback(this, imageResult);
                Executor executor = this.engine.taskExecutorForCachedImages;
                CacheKeys.checkNotNull(fetchCallback);
                CacheKeys.checkNotNull(executor);
                // The callback is recorded on the result, or invoked at once when the result has
                // finished meanwhile.
                imageResult.subscribe(fetchCallback, executor);
                // Synchronous mode blocks this thread until ImageFetchCallback.onNewResultImpl notifies
                // loadLock, then processes the stored result here.
                if (isSyncLoading()) {
                    try {
                        // If the callback already stored the result, the wait is skipped;
                        // otherwise notify wakes this thread. An interrupt while waiting is
                        // swallowed and the result is not processed.
                        synchronized (this.loadLock) {
                            if (this.imageResult == null) {
                                this.loadLock.wait();
                            }
                        }
                        processResult(this.imageResult);
                        // Closes this task's reference once processResult is done;
                        // DisplayBitmapTask holds its own clone.
                        this.imageResult.close();
                    } catch (InterruptedException e) {
                    }
                }
            } catch (Exception e) {
                handleException(e);
            }
        }
    }

    /**
     * Extracts a bitmap from a static image, or from an animated image's preview frame, then
     * builds and runs the display task. A null reference throws. A missing bitmap, or one with
     * zero width or height, is reported as DECODING_ERROR.
     */
    final void processResult(com.facebook.common.references.CloseableReference aRef) {
        com.facebook.common.references.CloseableReference ref;
        if (aRef == null) {
            throw new RuntimeException("imageResult is null");
        }
        Bitmap bitmap;
        com.facebook.imagepipeline.image.CloseableImage image = (com.facebook.imagepipeline.image.CloseableImage) aRef.get();
        if (aRef != null) {
            if (image instanceof com.facebook.imagepipeline.image.CloseableStaticBitmap) {
                bitmap = ((com.facebook.imagepipeline.image.CloseableStaticBitmap) image).getUnderlyingBitmap();
            } else if (image instanceof com.facebook.imagepipeline.image.CloseableAnimatedImage) {
                com.facebook.imagepipeline.animated.base.AnimatedImageResult animatedResult = ((com.facebook.imagepipeline.image.CloseableAnimatedImage) image).getImageResult();
                ref = animatedResult.getPreviewBitmap();
                if (ref != null) {
                    bitmap = (Bitmap) ref.get();
                    ref.close();
                } else {
                    bitmap = null;
                }
            } else {
                bitmap = null;
            }
        } else {
            bitmap = null;
        }
        if (bitmap == null || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
            notifyFailure(FailReason.FailType.DECODING_ERROR, null);
            return;
        }
        // Time since run() started fetching, recorded as a duration statistic; for example, a
        // fetch started at 1000 ms and processed at 1250 ms records 250.
        long currentTimeMillis = System.currentTimeMillis() - this.startTime;
        NGAnalysisStatManager.getInstance().addDuration("NGILDur", currentTimeMillis);
        if (Logger.isEnabled()) {
            Logger.info("NGLoadAndDisplayImageTask success tickcount=%d, uri=%s", currentTimeMillis, this.imageRequest.getSourceUri());
        }
        try {
            DisplayBitmapTask displayBitmapTask;
            throwIfCancelled();
            // With a post-processor, the processed Bitmap itself is displayed. Without one, the
            // reference is passed and DisplayBitmapTask clones it, so the caller's close does not
            // release the display task's copy.
            if (this.options.hasPostProcessor()) {
                Logger.debug("PreProcess image before caching in memory [%s]", this.memoryCacheKey);
                this.options.postProcessor.process(bitmap);
                displayBitmapTask = new DisplayBitmapTask(bitmap, this.loadInfo, this.engine, this.loadedFrom);
            } else {
                displayBitmapTask = new DisplayBitmapTask(aRef, this.loadInfo, this.engine, this.loadedFrom);
            }
            throwIfCancelled();
            // Thread.interrupted clears the interrupt flag, so a second check on the same
            // interrupt returns false.
            if (isInterrupted()) {
                throw new TaskCancelledException();
            }
            // In sync mode the display runs on this loader thread, not on the Handler.
            runTask(displayBitmapTask, isSyncLoading(), this.handler, this.engine);
        } catch (TaskCancelledException e) {
            // A cancellation is reported only in async mode and when the thread was not also
            // interrupted.
            if (!isSyncLoading() && !isInterrupted()) {
                runTask(new LoadCancelledTask(this), false, this.handler, this.engine);
            }
        }
    }

    /**
     * Every failure passed here counts toward the failure statistic and is reported as IO_ERROR;
     * too many bitmaps also clears the pipeline's memory caches first.
     */
    final void handleException(Throwable cause) {
        NGAnalysisStatManager.getInstance().addCount("NGILFailCount", 1);
        if (cause instanceof com.facebook.imagepipeline.common.TooManyBitmapsException) {
            com.facebook.imagepipeline.core.ImagePipelineFactory.getInstance().getImagePipeline().clearMemoryCaches();
        }
        notifyFailure(FailReason.FailType.IO_ERROR, cause);
    }

    /**
     * The flag is checked again under the lock so a resume between the two checks does not leave
     * the thread waiting. Returns true when interrupted or when the target is gone or reused.
     */
    private boolean pauseIfNeeded() {
        AtomicBoolean paused = this.engine.paused;
        if (paused.get()) {
            synchronized (this.engine.pauseLock) {
                if (paused.get()) {
                    Logger.debug("ImageLoader is paused. Waiting...  [%s]", this.memoryCacheKey);
                    try {
                        this.engine.pauseLock.wait();
                        Logger.debug(".. Resume loading [%s]", this.memoryCacheKey);
                    } catch (InterruptedException e) {
                        Logger.error("Task was interrupted [%s]", this.memoryCacheKey);
                        return true;
                    }
                }
            }
        }
        return isTaskCancelled();
    }

    private boolean delayIfNeeded() {
        // A delay of zero or below skips sleeping; after sleeping, cancellation is checked again
        // because the target may have changed meanwhile.
        boolean hasDelay = this.options.displayDelay > 0;
        if (!hasDelay) {
            return false;
        }
        Logger.debug("Delay %d ms before loading...  [%s]", Integer.valueOf(this.options.displayDelay), this.memoryCacheKey);
        try {
            Thread.sleep((long) this.options.displayDelay);
            return isTaskCancelled();
        } catch (InterruptedException e) {
            Logger.error("Task was interrupted [%s]", this.memoryCacheKey);
            return true;
        }
    }

    /**
     * The failure is always logged when logging is on, but LoadFailedTask runs only in async mode
     * and only when the task is neither interrupted nor cancelled.
     */
    private void notifyFailure(FailReason.FailType failType, Throwable cause) {
        if (Logger.isEnabled()) {
            long elapsedMillis = System.currentTimeMillis() - this.startTime;
            // For a null cause the message is empty; an empty message falls back to the cause's
            // toString.
            String message = cause != null ? cause.getMessage() : "";
            if (TextUtils.isEmpty(message)) {
                message = cause != null ? cause.toString() : "";
            }
            Logger.info("NGLoadAndDisplayImageTask failed Message=%s, tickcount=%d, uri=%s", message, elapsedMillis, this.imageRequest.getSourceUri());
        }
        if (!isSyncLoading() && !isInterrupted() && !isTaskCancelled()) {
            runTask(new LoadFailedTask(this, failType, cause), false, this.handler, this.engine);
        }
    }

    private void throwIfCancelled() throws TaskCancelledException {
        if (isImageAwareCollected()) {
            throw new TaskCancelledException();
        } else if (isImageAwareReused()) {
            throw new TaskCancelledException();
        }
    }

    private boolean isTaskCancelled() {
        return isImageAwareCollected() || isImageAwareReused();
    }

    private boolean isImageAwareCollected() {
        boolean isCollected = this.imageAware.isCollected();
        if (isCollected) {
            Logger.debug("ImageAware was collected by GC. Task is cancelled. [%s]", this.memoryCacheKey);
        }
        return isCollected;
    }

    /**
     * A NonViewAware never counts as reused; for other targets, a missing or different key in the
     * engine means another request has taken the target.
     */
    private boolean isImageAwareReused() {
        boolean reused = false;
        if (!(this.imageAware instanceof NonViewAware)) {
            if (!this.memoryCacheKey.equals(this.engine.getCacheKey(this.imageAware))) {
                reused = true;
            }
            if (reused) {
                Logger.debug("ImageAware is reused for another image. Task is cancelled. [%s]", this.memoryCacheKey);
            }
        }
        return reused;
    }

    private boolean isInterrupted() {
        if (Thread.interrupted()) {
            Logger.debug("Task was interrupted [%s]", this.memoryCacheKey);
            return true;
        }
        return false;
    }

    /**
     * sync runs the task on the calling thread; otherwise it is posted to the Handler, or given to
     * the engine's distributor when there is no Handler.
     */
    static void runTask(Runnable runnable, boolean sync, Handler handler, ImageLoaderEngine engine) {
        if (sync) {
            runnable.run();
        } else if (handler == null) {
            engine.taskDistributor.execute(runnable);
        } else {
            handler.post(runnable);
        }
    }

    final class TaskCancelledException extends Exception {
    }
}
