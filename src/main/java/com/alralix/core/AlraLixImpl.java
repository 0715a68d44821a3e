/*
 * Implements IImageLoader as a lazily created singleton that routes display, load, download and
 * cache calls to an image pipeline and to an ImageLoaderEngine task dispatcher. init must run
 * first: it builds the pipeline and the engine and stores the configuration, and every public
 * entry point checks that the configuration is non-null. uninit tears these down again.
 * displayImage, loadBitmap and loadBitmapSync all funnel into displayInternal, which shows a
 * placeholder for an empty uri, displays a memory-cache hit at once, and otherwise hands a
 * LoadAndDisplayTask to the engine. Two maps hold pipeline references for locked views and
 * bitmaps, so their images stay in memory until they are unlocked or their view is collected.
 */
package com.alralix.core;

import com.alralix.util.CacheKeys;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alralix.export.DisplayOptions;
import com.alralix.export.IImageLoader;
import com.alralix.export.ImageLoadingListener;
import com.alralix.export.ImageLoaderConfiguration;
import com.alralix.export.ImageSize;
import com.alralix.export.INGImageViewAdapter;
import com.alralix.export.LoadedFrom;
import com.alralix.export.NGBitmapChecker;
import com.alralix.export.NGImageAware;
import com.alralix.export.NGImageDownloadListener;
import com.alralix.export.NGImageLoadingListener;
import com.alralix.export.NGImageLoadingProgressListener;
import com.alralix.export.SimpleBitmapDisplayer;
import com.alralix.stat.NGAnalysisStatManager;
import com.alralix.util.ImageSizeUtils;
import com.alralix.log.Logger;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;

/**
 * Image loader singleton backed by the image pipeline. It also keeps pipeline references
 * for locked views and bitmaps so their images stay in memory.
 */
public class AlraLixImpl implements IImageLoader {

    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * reference to an object that is only partly constructed.
     */
    private static volatile AlraLixImpl instance;
    /**
     * Non-null only between init and uninit, and isInitialized reads nothing else. That is why
     * init assigns it after the pipeline and engine exist, and uninit clears it last.
     */
    private ImageLoaderConfiguration configuration;

    /**
     * Created in init from the same configuration. It holds the executors, the paused flag with
     * its lock, and the map from each target to the cache key of its current request.
     */
    private ImageLoaderEngine taskDispatcher;

    /** {@link NGImageLoadingListener} used when the caller passes none */
    private final NGImageLoadingListener defaultListener = new ImageLoadingListener();

    /**
     * Taken from the pipeline factory in init and set to null in uninit. Several methods below
     * reach into its memory and disk caches directly.
     */
    private com.facebook.imagepipeline.core.ImagePipeline imagePipeline;

    /**
     * Keyed by the view's hashCode boxed to an Integer. Each stored reference belongs to the map
     * and is closed when its entry is removed by an unlock, by a stale-entry replacement in
     * lockBitmap, or by the sweep in clearInvalidViewRefs.
     */
    Map viewBitmapRefs = new ConcurrentHashMap(20);
    /**
     * Keyed by the Bitmap object itself, with a memory-cache reference as the value.
     * lockBitmap(Bitmap) adds entries and unlockBitmap(Bitmap) removes and closes them.
     */
    private Map bitmapRefs = new ConcurrentHashMap(10);
    /**
     * Counts calls to clearInvalidViewRefs since its last sweep and is reset to 0 after each
     * sweep.
     */
    private int clearCounter = 0;
    /**
     * Returns singleton class instance
     */
    public static AlraLixImpl getInstance() {
        // The first check skips locking once the instance exists. The second check, inside the
        // class lock, stops two threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (AlraLixImpl.class) {
                if (instance == null) {
                    instance = new AlraLixImpl();
                }
            }
        }
        return instance;
    }

    /**
     * Protected, so callers go through getInstance, while a subclass can still be constructed.
     */
    protected AlraLixImpl() {
    }

    /**
     * @param b
     * <br>true 为开启log
     * <br>false 为关闭log
     */
    @Override
    public void setLogSwitch(boolean b) {
        // Both branches set the same application tag. They differ only in the minimum level passed
        // to the pipeline's logging delegate and in whether the two Logger switches are on or off.
        if (b) {
            com.facebook.common.logging.FLogDefaultLoggingDelegate.getInstance().setApplicationTag("AlraLix");
            com.facebook.common.logging.FLogDefaultLoggingDelegate.getInstance().setMinimumLoggingLevel(2);
            Logger.setDebugLogEnabled(true);
            Logger.setLogEnabled(true);
        } else {
            com.facebook.common.logging.FLogDefaultLoggingDelegate.getInstance().setApplicationTag("AlraLix");
            com.facebook.common.logging.FLogDefaultLoggingDelegate.getInstance().setMinimumLoggingLevel(7);
            Logger.setDebugLogEnabled(false);
            Logger.setLogEnabled(false);
        }
    }

    /**
     * Initializes the image pipeline and the task engine with the given configuration.
     *
     * @param configuration ImageLoader configuration
     * @throws IllegalArgumentException if an argument is null or the loader is already initialized
     */
    @Override
    synchronized public void init(Context context, ImageLoaderConfiguration configuration) {
        // Arguments are checked before state, so a null context or configuration throws even when
        // the loader is already initialized.
        if (context == null || configuration == null) {
            throw new IllegalArgumentException("ImageLoader mConfiguration can not be initialized with null");
        }
        if (this.configuration == null) {

            Logger.info("Initialize ImageLoader with mConfiguration", new Object[0]);

            // The factory must be initialized with the context before getInstance can supply the
            // pipeline on the next line.
            com.facebook.imagepipeline.core.ImagePipelineFactory.initialize(context);

            imagePipeline = com.facebook.imagepipeline.core.ImagePipelineFactory.getInstance().getImagePipeline();

            taskDispatcher = new ImageLoaderEngine(configuration);

            // Assigned only after the pipeline and engine are built, so a failure in those steps
            // leaves the loader uninitialized and init can be called again.
            this.configuration = configuration;

            UrlConnections.setCreator(configuration.urlConnectionCreator);

        } else {
            // A second init always throws. Because uninit clears configuration, the sequence init,
            // uninit, init is accepted.
            throw new IllegalArgumentException("Try to initialize ImageLoader which had already been initialized before. " + "To re-init ImageLoader with new mConfiguration call ImageLoader.uninit() at first.");
        }
    }

    @Override
    public synchronized void uninit() {
        Logger.info("Destroy ImageLoader", new Object[0]);
        // The field is cleared first. The factory shutdown follows, then the engine is stopped.
        imagePipeline = null;

		com.facebook.imagepipeline.core.ImagePipelineFactory.shutDown();
        if (taskDispatcher != null) {
            // stop only acts when isInitialized is true, so it has to run here, before
            // configuration is cleared below. In the reverse order the executors would never be
            // shut down.
            stop();
            taskDispatcher = null;
        }
        configuration = null;
    }

    /**
     * Returns <b>true</b> if a configuration has been set by init
     */
    private final boolean isInitialized() {
        // Reads only configuration, so this stays true between a successful init and uninit.
        return configuration != null;
    }

    @Override
    public void displayImage(String uri, ImageView imageView, DisplayOptions options, NGImageLoadingListener listener, NGImageLoadingProgressListener progressListener) {
        // When not initialized, the call only logs a warning: no listener callback fires and the
        // view is left as it is.
        if (!isInitialized()) {
            Logger.warn("ImageLoader must be init with mConfiguration before using");
        } else {
            displayInternal(uri, new ImageViewAware(imageView), options, listener, progressListener);
        }
    }

    private void displayInternal(String uri, NGImageAware imageAware, DisplayOptions options, NGImageLoadingListener listener, NGImageLoadingProgressListener progressListener) {
        // Falling back to a shared default listener means the code below never needs a null check
        // before invoking callbacks.
        if (listener == null) listener = defaultListener;

        // Null options fall back to the configuration's defaults, so every later read of options
        // is on a real object.
        if (options == null) options = configuration.defaultDisplayOptions;

        View targetView = imageAware.getWrappedView();

        // Resources come from the wrapped view when there is one. A NonViewAware from loadBitmap
        // or downloadImage has no view, so the configuration's resources are used instead.
        final Resources res;
        if (targetView != null && targetView.getResources() != null) {
            res = targetView.getResources();
        } else {
            res = configuration.resources;
        }

        // An empty or null uri never reaches the pipeline: the target gets the empty-uri
        // placeholder, or no drawable at all, and both listener callbacks fire synchronously.
        if (TextUtils.isEmpty(uri)) {
            // Removes the cache key recorded for this target by an earlier call, because no new
            // request replaces it here.
            taskDispatcher.removeCacheKey(imageAware);
            listener.onLoadingStarted(uri, targetView);
            // A placeholder exists when either a drawable or a non-zero resource id is configured.
            // When both are set, the resource id wins in every branch below.
            boolean displayMask = options.drawableForEmptyUri != null || options.imageResForEmptyUri != 0;
            if (displayMask) {
                // A SimpleBitmapDisplayer just takes the drawable. Any other displayer is fed a
                // bitmap extracted from the placeholder, so its display treatment also applies to
                // the placeholder.
                if (options.displayer instanceof SimpleBitmapDisplayer) {
                    imageAware.setImageDrawable(options.imageResForEmptyUri != 0 ? res.getDrawable(options.imageResForEmptyUri) : options.drawableForEmptyUri);
                } else {
                    Bitmap bitmap = null;
                    if (options.imageResForEmptyUri != 0) {
                        Drawable drawable = res.getDrawable(options.imageResForEmptyUri);
                        if (drawable instanceof BitmapDrawable) {
                            bitmap = ((BitmapDrawable) drawable).getBitmap();
                        }
                    } else if (options.drawableForEmptyUri instanceof BitmapDrawable) {
                        bitmap = ((BitmapDrawable) options.drawableForEmptyUri).getBitmap();
                    }

                    if (bitmap != null) {
                        // The placeholder bitmap is reported as coming from the disc cache.
                        options.displayer.display(bitmap, imageAware, LoadedFrom.DISC_CACHE);
                    } else {
                        // The placeholder is not a BitmapDrawable, so no bitmap could be extracted
                        // and the drawable is set directly, bypassing the displayer.
                        imageAware.setImageDrawable(options.imageResForEmptyUri != 0 ? res.getDrawable(options.imageResForEmptyUri) : options.drawableForEmptyUri);
                    }
                }
            } else {
                // With no placeholder configured, the target is cleared rather than keeping a
                // previous image.
                imageAware.setImageDrawable(null);
            }

            // Completes with a null bitmap, because nothing was loaded.
            listener.onLoadingComplete(uri, targetView, null);
            return;
        }

        // The decode size comes from the target and the configured image size. The same size feeds
        // the request's resize options and the cache key.
        ImageSize targetSize = ImageSizeUtils.defineTargetSize(imageAware, configuration.getImageSize());
        // Animated decoding is allowed only for views that implement INGImageViewAdapter and
        // report an animated image. Every other target is forced to a static decode.
        boolean isAnimatedImage = (targetView instanceof INGImageViewAdapter) ? ((INGImageViewAdapter) targetView).isAnimatedImage() : false;
        com.facebook.imagepipeline.request.ImageRequest imageRequest = buildImageRequest(uri, targetSize, isAnimatedImage);
        // Copies the per-display request option and the view's context onto the pipeline request
        // before any lookup uses it.
        imageRequest.requestOpt = options.requestOpt;
        if (targetView != null && targetView.getContext() != null)
            imageRequest.context = targetView.getContext();

        // The key is built from the uri and the target size and recorded for this target before
        // the lookup. Later work for the target is tied to this request through it.
        String key = CacheKeys.generateKey(uri, targetSize);
        taskDispatcher.putCacheKey(imageAware, key);
        listener.onLoadingStarted(uri, targetView);

        // With cacheInMemory off, the memory entry for the uri is evicted first. The
        // getCachedImage lookup below then misses, and the image goes through a full fetch.
        if (!options.cacheInMemory) {
            imagePipeline.evictFromMemoryCache(Uri.parse(uri));
        }

        // When considerExifParams is false, the encoded entry for this request is removed from
        // both the main and the small-image disk caches before the memory lookup.
        if ( !(options.considerExifParams)) {
            // Evict the entry from both disk caches
            com.facebook.imagepipeline.core.ImagePipeline pipeline = this.imagePipeline;
            com.facebook.cache.common.CacheKey cacheKey = pipeline.mCacheKeyFactory.getEncodedCacheKey(imageRequest, null);
            pipeline.mMainBufferedDiskCache.remove(cacheKey);
            pipeline.mSmallImageBufferedDiskCache.remove(cacheKey);
        }


        // Memory-cache lookup. A non-null result is a reference this method owns, and the finally
        // block below always closes it.
        com.facebook.common.references.CloseableReference imageReference = imagePipeline.getCachedImage(imageRequest);
        if (imageReference != null) {
            try {
                // Each memory hit adds a value of 1 to the NGILDur statistic, matching the
                // tickcount=1 in the debug line.
                NGAnalysisStatManager.getInstance().addValue("NGILDur", 1L);
                if (Logger.isLogEnabled()) {
                    Logger.debug("NGLoadAndDisplayImageTask tickcount=1 uri=" + imageRequest.getSourceUri());
                }
                // With a post-processor, the hit is shown through a DisplayCachedImageTask that
                // carries the full loading info and a handler from createHandler.
                if (options.hasPostProcessor()) {
                    ImageLoadingInfo imageLoadingInfo = new ImageLoadingInfo(uri, imageAware, targetSize, key, options, listener, progressListener);
                    DisplayCachedImageTask displayTask = new DisplayCachedImageTask(this.taskDispatcher, imageReference, imageLoadingInfo, createHandler(options));
                    // When resetViewBeforeLoading is set, the task runs inline on the calling
                    // thread. createHandler returns null in that case, too.
                    if (options.resetViewBeforeLoading) {
                        displayTask.run();
                    } else {
                        ImageLoaderEngine engine = this.taskDispatcher;
                        // The cached executor is used directly here rather than through submit, so
                        // refreshExecutors must run first.
                        engine.refreshExecutors();
                        engine.taskExecutorForCachedImages.execute(displayTask);
                    }
                } else {
                    // Without a post-processor, the cached image is shown at once on the calling
                    // thread, and the kind of image decides how.
                    com.facebook.imagepipeline.image.CloseableImage imageResult = (com.facebook.imagepipeline.image.CloseableImage) imageReference.get();
                    Bitmap bitmap = null;
                    if (imageResult instanceof com.facebook.imagepipeline.image.CloseableStaticBitmap) {
                        bitmap = ((com.facebook.imagepipeline.image.CloseableStaticBitmap) imageResult).getUnderlyingBitmap();
                        // A static bitmap goes through the configured displayer, marked as coming
                        // from the memory cache.
                        options.displayer.display(bitmap, imageAware, LoadedFrom.MEMORY_CACHE);
                    } else if (imageResult instanceof com.facebook.imagepipeline.image.CloseableAnimatedImage) {
                        com.facebook.imagepipeline.animated.base.AnimatedImageResult animatedImage = ((com.facebook.imagepipeline.image.CloseableAnimatedImage) imageResult).getImageResult();
                        // An animated result is wrapped in a drawable from the factory's animated
                        // drawable factory and set directly, bypassing the displayer.
                        imageAware.setImageDrawable(com.facebook.imagepipeline.core.ImagePipelineFactory.getInstance().getAnimatedDrawableFactory().create(animatedImage));
                        com.facebook.common.references.CloseableReference bitmapRef = animatedImage.getPreviewBitmap();
                        if (bitmapRef != null) {
                            bitmap = (Bitmap) bitmapRef.get();
                            // The preview reference is closed as soon as its bitmap is read. The
                            // listener still receives that bitmap, so an animated hit reports its
                            // preview frame and a non-animated, non-static image reports null.
                            bitmapRef.close();
                        }
                    }

                    // Hands the reference to registerViewBitmap, which stores a clone for
                    // qualifying views. The reference itself is still closed in the finally block.
                    AlraLixImpl.getInstance().registerViewBitmap(targetView, imageReference);
                    listener.onLoadingComplete(uri, targetView, bitmap);
                }
            } finally {
                imageReference.close();
            }
        } else {
            // Cache miss: the on-loading placeholder is shown first, with the same
            // resource-id-before-drawable and displayer rules as the empty-uri case.
            boolean displayMask = options.drawableOnLoading != null || options.imageResOnLoading != 0;
            if (displayMask) {
                if (options.displayer instanceof SimpleBitmapDisplayer) {
                    imageAware.setImageDrawable(options.imageResOnLoading != 0 ? res.getDrawable(options.imageResOnLoading) : options.drawableOnLoading);
                } else {
                    Bitmap bitmap = null;
                    if (options.imageResOnLoading != 0) {
                        Drawable drawable = res.getDrawable(options.imageResOnLoading);
                        if (drawable instanceof BitmapDrawable) {
                            bitmap = ((BitmapDrawable) drawable).getBitmap();
                        }
                    } else if (options.drawableOnLoading instanceof BitmapDrawable) {
                        bitmap = ((BitmapDrawable) options.drawableOnLoading).getBitmap();
                    }

                    if (bitmap != null) {
                        options.displayer.display(bitmap, imageAware, LoadedFrom.DISC_CACHE);
                    } else {
                        imageAware.setImageDrawable(options.imageResOnLoading != 0 ? res.getDrawable(options.imageResOnLoading) : options.drawableOnLoading);
                    }

                }
            } else if (options.cacheOnDisk) {
                // With no loading placeholder and cacheOnDisk set, the view is cleared. With
                // cacheOnDisk off, the previous image stays until the task delivers.
                imageAware.setImageDrawable(null);
            }

            ImageLoadingInfo imageLoadingInfo = new ImageLoadingInfo(uri, imageAware, targetSize, key, options, listener, progressListener);

            // The task gets the request built above, so the fetch uses the same resize and decode
            // options that the memory lookup used.
            LoadAndDisplayTask displayTask = new LoadAndDisplayTask(taskDispatcher, imageLoadingInfo, createHandler(options), imageRequest);
            // Same choice as for the cached task: run inline when resetViewBeforeLoading is set,
            // otherwise submit it to the engine.
            if (options.resetViewBeforeLoading) {
                displayTask.run();
            } else {
                taskDispatcher.submit(displayTask);
            }

        }
    }

    private static com.facebook.imagepipeline.request.ImageRequest buildImageRequest(String uri, ImageSize targetSize, boolean isAnimatedImage) {
        Uri parsedUri = Uri.parse(uri);
        // A null size becomes 0x0, which the check below treats as no resize.
        if (targetSize == null) {
            targetSize = new ImageSize(0, 0);
        }
        com.facebook.imagepipeline.request.ImageRequestBuilder requestBuilder;
        if (com.facebook.common.util.UriUtil.isLocalResourceUri(parsedUri)) {
            // Turn "drawable://<id>" or "drawable:/<id>" into a drawable uri with the resource id as path
            String fullPrefix = String.format("%s://", "drawable");
            String shortPrefix = String.format("%s:/", "drawable");
            int resId = uri.contains(fullPrefix) ? Integer.parseInt(uri.replace(fullPrefix, ""))
                    : uri.contains(shortPrefix) ? Integer.parseInt(uri.replace(shortPrefix, "")) : 0;
            // The resource id becomes the path of a new uri with the "drawable" scheme.
            requestBuilder = com.facebook.imagepipeline.request.ImageRequestBuilder.newBuilderWithSource(new Uri.Builder().scheme("drawable").path(String.valueOf(resId)).build());
            // Both branches set the lowest permitted level to FULL_FETCH, so a request may go all
            // the way to the source.
            requestBuilder.setLowestPermittedRequestLevel(com.facebook.imagepipeline.request.ImageRequest.RequestLevel.FULL_FETCH);
        } else {
            requestBuilder = com.facebook.imagepipeline.request.ImageRequestBuilder.newBuilderWithSource(parsedUri);
            requestBuilder.setLowestPermittedRequestLevel(com.facebook.imagepipeline.request.ImageRequest.RequestLevel.FULL_FETCH);
        }
        // Resize options are set when either dimension is non-zero. For example 0x300 still
        // produces ResizeOptions(0, 300), while 0x0 adds none.
        if (targetSize.width != 0 || targetSize.height != 0) {
            requestBuilder.setResizeOptions(new com.facebook.imagepipeline.common.ResizeOptions(targetSize.width, targetSize.height));
        }
        com.facebook.imagepipeline.common.ImageDecodeOptionsBuilder decodeOptions = com.facebook.imagepipeline.common.ImageDecodeOptions.newBuilder();
        // The static-only flag is the inverse of the animated flag, so an animated decode happens
        // only when the caller asks for one.
        decodeOptions.setForceStaticImage(!isAnimatedImage);
        requestBuilder.setImageDecodeOptions(decodeOptions.build());
        return requestBuilder.build();
    }

    @Override
    public void loadBitmap(String uri, ImageSize imageSize, DisplayOptions options,
            NGImageLoadingListener imageLoadingListener, NGImageLoadingProgressListener progressListener) {
        if (!isInitialized()) {
            Logger.warn("ImageLoader must be init with mConfiguration before using");
            return;
        }

        // Null size and null options are replaced before displayInternal runs. The NonViewAware
        // below is then built with the resolved size.
        if (imageSize == null) {
            imageSize = configuration.getImageSize();
        }

        if (options == null) {
            options = configuration.defaultDisplayOptions;
        }

        // Wraps the uri and size in a target that has no view, so displayInternal falls back to
        // the configuration's resources and registerViewBitmap ignores the target.
        NGImageAware imageAware = new NonViewAware(uri, imageSize);
        displayInternal(uri, imageAware, options, imageLoadingListener, progressListener);
    }

    /**
     * Loads and decodes image synchronously.<br />
     * The configuration's default display options are used when <b>options</b> is null.
     *
     * @param uri The URI of the image to load
     * @return Loaded bitmap, or null if the loader is not initialized or nothing was loaded
     */
    @Override
    public Bitmap loadBitmapSync(String uri, ImageSize targetSize, DisplayOptions options) {
        if (!isInitialized()) {
            Logger.warn("ImageLoader must be init with mConfiguration before using");
            return null;
        }

        if (options == null) {
            options = configuration.defaultDisplayOptions;
        }

        // Copies the caller's or the default options rather than changing them, then turns on
        // resetViewBeforeLoading only in the copy.
        DisplayOptions.Builder builder = new DisplayOptions.Builder().copyFrom(options);
        // This flag makes displayInternal run its task inline and makes createHandler return null,
        // so loading happens on the calling thread before loadBitmap returns.
        builder.resetViewBeforeLoading = true;

        options = builder.build();

        SyncLoadListener listener = new SyncLoadListener();
        loadBitmap(uri, targetSize, options, listener, null);
        // Holds whatever bitmap the listener received during the call. It stays null if loading
        // was skipped or no completion callback fired before return.
        return listener.decodedBitmap;
    }

    /****************
     * 下载图片
     */
    @Override
    public void downloadImage(String url, ImageSize targetSize, NGImageDownloadListener listener) {
        if (!isInitialized()) {
            Logger.warn("ImageLoader must be init with mConfiguration before using");
            return;
        }
        if (targetSize == null) {
            targetSize = configuration.getImageSize();
        }
        com.facebook.imagepipeline.request.ImageRequest imageRequest = buildImageRequest(url, targetSize, false);
        // Looks for a cached file for the request. If one exists, no task is created.
        File file = imagePipeline.getCachedImageFile(imageRequest);
        if (file == null || !file.exists()) {
            DisplayOptions.Builder builder = new DisplayOptions.Builder().copyFrom(configuration.defaultDisplayOptions);
            // Starts from the configuration's default options with decodingOnly set, and never the
            // caller's, because downloadImage takes no options.
            builder.decodingOnly = true;
            DisplayOptions options = builder.build();

            NGImageAware imageAware = new NonViewAware(url, targetSize);
            NGImageLoadingListener loadingListener = new DownloadLoadingListener(listener);
            NGImageLoadingProgressListener progressListener = new DownloadProgressListener(listener);
            // The key uses the size resolved for the NonViewAware, while the request and loading
            // info use targetSize as given.
            String key = CacheKeys.generateKey(url, ImageSizeUtils.defineTargetSize(imageAware, configuration.getImageSize()));
            taskDispatcher.putCacheKey(imageAware, key);
            ImageLoadingInfo imageLoadingInfo = new ImageLoadingInfo(url, imageAware, targetSize, key, options, loadingListener, progressListener);
            LoadAndDisplayTask displayTask = new LoadAndDisplayTask(taskDispatcher, imageLoadingInfo, createHandler(options), imageRequest);
            taskDispatcher.submit(displayTask);
        } else {
            if (listener != null) {
                listener.onDownloadComplete("file://" + file.getAbsolutePath());
            }
        }

    }

    @Override
    public void removeMemoryCache(String url, ImageSize targetSize) {
        if (isInitialized()) {
            // targetSize is not used: every memory entry for the parsed uri is evicted.
            imagePipeline.evictFromMemoryCache(Uri.parse(url));
        }
    }

    /**
     * 释放部分缓存
     */
    @Override
    public void trimMemoryCache() {
        if (isInitialized()) {
            // Clears the pipeline's memory caches entirely, exactly as clearMemoryCache does.
            imagePipeline.clearMemoryCaches();
        }
    }

    /**
     * 清除所有内存缓存
     */
    @Override
    public void clearMemoryCache() {
        if (isInitialized()) {
            this.imagePipeline.clearMemoryCaches();
        }
    }

    @Override
    public boolean isCacheInDisk(String url) {
        if (!isInitialized()) return false;
        // Builds the request with no resize. Only its encoded cache key is used, checked
        // synchronously against the main and small-image disk caches.
        com.facebook.imagepipeline.request.ImageRequest imageRequest = buildImageRequest(url, null, false);
        com.facebook.imagepipeline.core.ImagePipeline pipeline = this.imagePipeline;
        com.facebook.cache.common.CacheKey cacheKey = pipeline.mCacheKeyFactory.getEncodedCacheKey(imageRequest, null);
        com.facebook.datasource.SimpleDataSource<Boolean> result = com.facebook.datasource.SimpleDataSource.create();
        // True if either disk cache holds the key. The boolean passes through a SimpleDataSource
        // and is read back at once.
        result.setResult(pipeline.mMainBufferedDiskCache.containsSync(cacheKey) || pipeline.mSmallImageBufferedDiskCache.containsSync(cacheKey));
        return result.getResult();
    }

    @Override
    public File getDiskCacheFile(String url) {
        // Builds a bare request from the uri, with no resize or decode options, and returns the
        // pipeline's cached file for it.
        com.facebook.imagepipeline.request.ImageRequest imageRequest = com.facebook.imagepipeline.request.ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).build();
        return imagePipeline.getCachedImageFile(imageRequest);
    }

    @Override
    public void clearDiskCache() {
        if (isInitialized()) {
            com.facebook.imagepipeline.core.ImagePipeline pipeline = this.imagePipeline;
            // Empties both disk caches. Memory caches are untouched.
            pipeline.mMainBufferedDiskCache.clearAll();
            pipeline.mSmallImageBufferedDiskCache.clearAll();
        }
    }

    /**
     * 清除Request buff
     */
	@Override
	public void cancelDisplayTask(ImageView imageView) {
		if (isInitialized()) {
		    // Wraps the view in a new ImageViewAware and removes the cache key recorded for it in
		    // the engine.
		    taskDispatcher.removeCacheKey(new ImageViewAware(imageView));
		}
	}

    @Override
    public boolean isRunning() {
        // False before init, and false while the engine's paused flag is set.
        return isInitialized() && !taskDispatcher.paused.get();
    }

    @Override
    public void pause() {
        if (isInitialized()) {
            // Only sets the flag. Tasks already queued stay queued.
            taskDispatcher.paused.set(true);
        }
    }

    @Override
    public void resume() {
        if (isInitialized()) {
            ImageLoaderEngine engine = this.taskDispatcher;
            // The flag is cleared before notifyAll, so threads woken from pauseLock see it as
            // false. The notify has to happen while holding that lock's monitor.
            engine.paused.set(false);
            synchronized (engine.pauseLock) {
                engine.pauseLock.notifyAll();
            }
        }
    }

    @Override
    public void stop() {
        if (isInitialized()) {
            ImageLoaderEngine engine = this.taskDispatcher;
            // Only executors the engine created itself are shut down with shutdownNow. Executors
            // supplied through the configuration are left running.
            if (!engine.configuration.customExecutor) {
                ((ExecutorService) engine.taskExecutor).shutdownNow();
            }
            if (!engine.configuration.customCachedExecutor) {
                ((ExecutorService) engine.taskExecutorForCachedImages).shutdownNow();
            }
            // Drops every recorded target-to-key mapping, so no target remains tied to a request.
            engine.cacheKeysForImageAwares.clear();
        }
    }

    private static Handler createHandler(DisplayOptions options) {
        // Returns null when resetViewBeforeLoading is set, because the task then runs inline.
        // Otherwise it uses the option's handler, or creates one only when called on the main
        // looper, so a background caller with no handler gets null.
        Handler handler = options.handler;
        if (options.resetViewBeforeLoading) {
            handler = null;
        } else if (handler == null && Looper.myLooper() == Looper.getMainLooper()) {
            handler = new Handler();
        }
        return handler;
    }

    @Override
    public boolean isCacheInMemory(String url, ImageSize targetSize) {
        if (!isInitialized()) return false;
        com.facebook.imagepipeline.request.ImageRequest imageRequest = buildImageRequest(url, targetSize, false);
        // Builds the request the same way as a non-animated display and asks the pipeline's bitmap
        // memory cache whether it holds an entry for it.
        return imagePipeline.isInBitmapMemoryCache(imageRequest);
    }

    @Override
    public boolean save2DiskCache(String imageUrl, String targetPath) {
        if (!isInitialized()) return false;
        com.facebook.imagepipeline.core.ImagePipeline pipeline = this.imagePipeline;
        // The key comes from a bare request for the url, and only the main disk cache is asked to
        // save the entry to targetPath.
        com.facebook.cache.common.CacheKey cacheKey = pipeline.mCacheKeyFactory.getEncodedCacheKey(com.facebook.imagepipeline.request.ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageUrl)).build(), null);
        return pipeline.mMainBufferedDiskCache.saveTo(cacheKey, targetPath);
    }

    @Override
    public List getMatchingCachedBitmaps(String path) {
        // Stays null when the loader is not initialized or nothing matches. The list it returns
        // can still be empty if every match is animated.
        ArrayList result = null;
        if (isInitialized()) {
            // Collects all memory-cache values accepted by a UriPredicate for path. Only static
            // bitmaps are copied out below.
            List cached = imagePipeline.mBitmapMemoryCache.getValues(new com.facebook.imagepipeline.core.UriPredicate(path));
            if (cached != null && !cached.isEmpty()) {
                result = new ArrayList(cached.size());
                for (com.facebook.imagepipeline.image.CloseableImage item : (List<com.facebook.imagepipeline.image.CloseableImage>) cached) {
                    if (item instanceof com.facebook.imagepipeline.image.CloseableStaticBitmap) {
                        result.add(((com.facebook.imagepipeline.image.CloseableStaticBitmap) item).getUnderlyingBitmap());
                    }
                }
            }
        }
        return result;
    }

    @Override
    public boolean getStatData(Map data) {
        if (!isInitialized()) return false;
        // Fills data with the image-loader statistics, including the NGILDur and NGILClearCount
        // values recorded in this class.
        return NGAnalysisStatManager.getInstance().fillStatData(NGAnalysisStatManager.StatType.IMAGE_LOADER, data);
    }

    @Override
    public void setSoLoadHander(IImageLoader.SoLoadHander hander) {
        // A null handler is ignored and leaves the current handler in place.
        if (hander != null) {
			com.facebook.common.soloader.SoLoaderShim.setHandler(new SoLoadHandlerAdapter(hander));
        }
    }

    // Drops view references whose ImageView has been garbage collected
    private void clearInvalidViewRefs() {
        // The sweep runs on the 101st call, or earlier once the count passes 20 while the map
        // holds more than 20 entries. For example, a 21st call with 25 entries sweeps, while with
        // 15 entries the sweep waits until call 101.
        clearCounter++;
        if (clearCounter > 100 || (clearCounter > 20 && viewBitmapRefs.size() > 20)) {
            int clearCount = 0;
            for (Iterator i = viewBitmapRefs.entrySet().iterator(); i.hasNext(); ) {
                ViewBitmapRef ref = (ViewBitmapRef) ((Map.Entry) i.next()).getValue();

                CacheKeys.checkReference(ref.imageRef);
                // An entry whose weakly held view has been collected is removed through the
                // iterator, and then its reference is closed.
                boolean noRef = ref.viewRef.get() == null;
                if (noRef) {
                    i.remove();
                    ref.imageRef.close();
                    ++clearCount;
                }

            }

            if (clearCount > 0) {
                // Adds the number of removed entries to the NGILClearCount statistic.
                NGAnalysisStatManager.getInstance().addCount("NGILClearCount", clearCount);
                if (Logger.isLogEnabled()) {
                    Logger.debug("clear invalid mView2ImageRef:"+clearCount);
                }
            }
            // Reset after every sweep, whether or not anything was removed.
            clearCounter = 0;
        }
    }

    @Override
    public boolean lockBitmap(ImageView imageView, String imageUrl) {
        // Locks the view's current image by looking it up through the url. It returns false for a
        // null view, an empty url, no drawable, a recycled bitmap, or a drawable that is neither
        // NGBitmapChecker nor AnimatedDrawable.
        if (imageView == null || TextUtils.isEmpty(imageUrl)) return false;

        Drawable mask = imageView.getDrawable();
        if (mask == null) return false;

        // The map key. A later unlockBitmap on the same view finds the entry through the same
        // hashCode.
        int viewHash = imageView.hashCode();

        if (mask instanceof NGBitmapChecker) {
            if (((NGBitmapChecker) mask).isRecycledBitmap()) return false;

            ViewBitmapRef ref = (ViewBitmapRef) viewBitmapRefs.get(viewHash);
            if (ref != null) {
                try {
                    Bitmap bitmap = ((com.facebook.imagepipeline.image.CloseableStaticBitmap) ref.imageRef.get()).getUnderlyingBitmap();
                    // The entry already references the bitmap on screen, so the view counts as
                    // locked and nothing changes.
                    if (bitmap == ((NGBitmapChecker) mask).getBitmap()) return true;

                    // 旧的ref已失效,需要重新拿ref
                    viewBitmapRefs.remove(viewHash);
                    ref.imageRef.close();

                } catch (Exception ignore) {
                    // remove returns non-null only for the caller that actually removed the entry,
                    // so the reference is closed once even if another path got there first.
                    if (viewBitmapRefs.remove(viewHash) != null) {
                        ref.imageRef.close();
                    }
                }
            }
        } else if (mask instanceof com.facebook.imagepipeline.animated.base.AnimatedDrawable) {
            com.facebook.imagepipeline.animated.base.AnimatedDrawable animatedDrawableMask = (com.facebook.imagepipeline.animated.base.AnimatedDrawable) mask;
            ViewBitmapRef ref = (ViewBitmapRef) viewBitmapRefs.get(viewHash);
            if (ref != null) {
                com.facebook.common.references.CloseableReference newPreview = null, oldPreview = null;
                try {
                    newPreview = animatedDrawableMask.getPreviewBitmap();
                    oldPreview = ((com.facebook.imagepipeline.image.CloseableAnimatedImage) ref.imageRef.get()).getImageResult().getPreviewBitmap();
                    // The same preview bitmap means the stored animated image is the one on
                    // screen. The finally block still closes both previews.
                    if (oldPreview.get() == newPreview.get()) return true;

                    // 释放老的
                    viewBitmapRefs.remove(viewHash);
                    ref.imageRef.close();
                } catch (Exception ignore) {
                    if (viewBitmapRefs.remove(viewHash) != null) {
                        ref.imageRef.close();
                    }
                } finally {
                    // Both previews are closed in finally, so every return path, including the
                    // early true, goes through here.
                    com.facebook.common.references.CloseableReference.closeSafely(newPreview);
                    com.facebook.common.references.CloseableReference.closeSafely(oldPreview);
                }
            }
        } else {
            return false;
        }

        // Runs the periodic sweep before adding, so entries for collected views do not pile up.
        clearInvalidViewRefs();

        // Builds the request with the same target size and animated flag that displayInternal
        // uses, so it finds the entry a display of this url put in memory.
        com.facebook.imagepipeline.request.ImageRequest request = buildImageRequest(imageUrl, ImageSizeUtils.defineTargetSize(new ImageViewAware(imageView), configuration.getImageSize()), (imageView instanceof INGImageViewAdapter) ? ((INGImageViewAdapter) imageView).isAnimatedImage() : false);
        com.facebook.common.references.CloseableReference imageReference = imagePipeline.getCachedImage(request);
        if (imageReference != null) {
            // The map takes ownership of the reference from getCachedImage. It is closed later on
            // unlock, on replacement or by the sweep.
            viewBitmapRefs.put(viewHash, new ViewBitmapRef(imageView, imageReference));
            if (Logger.isLogEnabled()) Logger.debug("lock mView2ImageRef:"+viewBitmapRefs.size());
            return true;
        }

        // 失败
        return false;

    }

    @Override
    public void unlockBitmap(ImageView imageView, String imageUrl) {
        if (imageView == null || TextUtils.isEmpty(imageUrl))
            return;

        // The url is only checked for emptiness. The entry is found by view alone.
        unlockBitmap(imageView);
    }

    /**
     * Locks the view's current image without a url, by finding the memory-cache entry that holds
     * the same bitmap object.
     */
    @Override
    public boolean lockBitmap(ImageView sourceView) {
        if (sourceView == null) return false;

        Drawable mask = sourceView.getDrawable();
        if (mask == null) return false;

        int viewHash = sourceView.hashCode();

        com.facebook.common.references.CloseableReference imageRef = null;
        NGBitmapChecker checker = null;
        com.facebook.imagepipeline.animated.base.AnimatedDrawable animatedDrawableMask = null;

        // The checks for an existing entry mirror the url variant: a match returns true, and a
        // stale entry is removed and closed.
        if (mask instanceof NGBitmapChecker) {
            checker = (NGBitmapChecker) mask;
            if (checker.isRecycledBitmap()) return false;

            ViewBitmapRef ref = (ViewBitmapRef) viewBitmapRefs.get(viewHash);
            if (ref != null) {
                try {
                    Bitmap bitmap0 = ((com.facebook.imagepipeline.image.CloseableStaticBitmap) ref.imageRef.get()).getUnderlyingBitmap();
                    if (bitmap0 == checker.getBitmap()) return true;

                    // 旧的ref已失效,需要重新拿ref
                    viewBitmapRefs.remove(viewHash);
                    ref.imageRef.close();

                } catch (Exception ignore) {
                }
            }
        } else if (mask instanceof com.facebook.imagepipeline.animated.base.AnimatedDrawable) {
            animatedDrawableMask = (com.facebook.imagepipeline.animated.base.AnimatedDrawable) mask;
            ViewBitmapRef ref = (ViewBitmapRef) viewBitmapRefs.get(viewHash);
            if (ref != null) {
                com.facebook.common.references.CloseableReference newPreview = null, oldPreview = null;
                try {
                    newPreview = animatedDrawableMask.getPreviewBitmap();
                    oldPreview = ((com.facebook.imagepipeline.image.CloseableAnimatedImage) ref.imageRef.get()).getImageResult().getPreviewBitmap();
                    if (oldPreview.get() == newPreview.get()) return true;

                    // 释放老的
                    viewBitmapRefs.remove(viewHash);
                    ref.imageRef.close();
                } catch (Exception ignore) {
                } finally {
                    com.facebook.common.references.CloseableReference.closeSafely(newPreview);
                    com.facebook.common.references.CloseableReference.closeSafely(oldPreview);
                }
            }
        } else {
            return false;
        }


        clearInvalidViewRefs();

        if (checker != null) {
            // For a static bitmap, the memory cache is searched for an entry whose bitmap is this
            // exact object.
            imageRef = fetchBitmapRef(checker.getBitmap());
        } else if (animatedDrawableMask != null) {

            // For an animated drawable, the preview bitmap is read, its reference is closed, and
            // the memory cache is searched for that bitmap.
            com.facebook.common.references.CloseableReference drawableRef = animatedDrawableMask.getPreviewBitmap();
			Bitmap result2 = null;
			if (drawableRef != null) {
			    result2 = (Bitmap) drawableRef.get();
			    drawableRef.close();
			}
            if (result2 != null) {
                imageRef = imagePipeline.mBitmapMemoryCache.getFirstValue(new com.facebook.imagepipeline.core.BitmapPredicate(result2));
            }
        }

        if (imageRef != null){
            // The reference from the memory cache is stored as owned by the map and closed on
            // unlock or by the sweep.
            viewBitmapRefs.put(viewHash, new ViewBitmapRef(sourceView, imageRef));
            Logger.debug("lock mView2ImageRef:"+viewBitmapRefs.size());
            return true;
        }

        // 失败
        return false;
    }

    @Override
    public void unlockBitmap(ImageView imageView) {
        if (imageView == null) return;
        // Removes by the same hashCode key used when locking. The reference is closed only if an
        // entry existed.
        ViewBitmapRef viewBitmapRef = (ViewBitmapRef) viewBitmapRefs.remove(imageView.hashCode());
        if (viewBitmapRef != null) {
            viewBitmapRef.imageRef.close();
        }

        Drawable mask = imageView.getDrawable();
        // An animated drawable's caches are dropped even when no entry was found.
        if (mask instanceof com.facebook.imagepipeline.animated.base.AnimatedDrawable) {
            com.facebook.imagepipeline.animated.base.AnimatedDrawable animatedDrawable = (com.facebook.imagepipeline.animated.base.AnimatedDrawable) mask;
            animatedDrawable.dropCaches();
        }

		if (Logger.isLogEnabled()) Logger.debug("lock mView2ImageRef:" + viewBitmapRefs.size());
    }

    @Override
    public boolean lockBitmap(Bitmap bitmap) {
        if (bitmap == null) return false;

        // Locking is idempotent: a bitmap that is already in the map returns true without another
        // cache lookup.
        com.facebook.common.references.CloseableReference old = (com.facebook.common.references.CloseableReference) bitmapRefs.get(bitmap);
        if (old != null) {
            return true;
        }

        com.facebook.common.references.CloseableReference imageRef = fetchBitmapRef(bitmap);
        if (imageRef != null) {
            // Stores the reference only when the memory cache holds this bitmap. Otherwise nothing
            // is stored and the method returns false.
            bitmapRefs.put(bitmap, imageRef);
            if (Logger.isLogEnabled()) Logger.debug("lock mBitmap2ImageRef:"+bitmapRefs.size());
            return true;
        }

        return false;
    }

    @Override
    public void unlockBitmap(Bitmap bitmap) {
        if (bitmap == null) return;

        // Removes and closes the stored reference. Unlocking a bitmap that was never locked only
        // logs.
        com.facebook.common.references.CloseableReference ref = (com.facebook.common.references.CloseableReference) bitmapRefs.remove(bitmap);
        if (ref != null) {
            ref.close();
        }

        if (Logger.isLogEnabled()) Logger.debug("lock mBitmap2ImageRef:"+bitmapRefs.size());
    }

    public final boolean registerViewBitmap(View view, com.facebook.common.references.CloseableReference imageRef) {
        // Applies only to views that implement INGImageViewAdapter and are ImageViews, and only
        // while attached. A view its adapter reports as locked, or one with no drawable, is
        // skipped.
        if (view == null || imageRef == null) return false;
        if (view instanceof INGImageViewAdapter && view instanceof ImageView) {
            INGImageViewAdapter adapter = (INGImageViewAdapter) view;
            ImageView imageView = (ImageView) view;
            if (adapter.isAttach()) {
                if (adapter.isLockBitmap()) return false;
                Drawable mask = imageView.getDrawable();
                if (mask == null) return false;
                // 直接引用即可
                int viewHash = imageView.hashCode();
                ViewBitmapRef old = (ViewBitmapRef) viewBitmapRefs.get(viewHash);
                if (old != null) {
                    com.facebook.common.references.CloseableReference oldImageRef = old.imageRef;
                    // An existing entry is never replaced. The result tells whether it already
                    // holds the same underlying image as imageRef.
                    return oldImageRef.get() == imageRef.get();
                } else {
                    // The caller closes imageRef in a finally block, so the map stores
                    // imageRef.clone() rather than imageRef itself.
                    ViewBitmapRef viewBitmapRef = new ViewBitmapRef(imageView, imageRef.clone());
                    viewBitmapRefs.put(viewHash, viewBitmapRef);
                    Logger.debug("lock mView2ImageRef:"+viewBitmapRefs.size());
                    return true;
                }
            }
        }

        return false;
    }

    // 从内存缓存中获取bitmap对应的引用
	private com.facebook.common.references.CloseableReference fetchBitmapRef(Bitmap bitmap) {
		// Returns the first memory-cache value whose bitmap is this exact object, or null. A
		// non-null result is a reference the caller must close.
		return imagePipeline.mBitmapMemoryCache.getFirstValue(new com.facebook.imagepipeline.core.BitmapPredicate(bitmap));
	}

    /**
     * One locked view together with its image reference. The view is held weakly so the map does
     * not keep it alive, and the sweep drops entries whose view is gone.
     */
    final class ViewBitmapRef {

        final WeakReference viewRef;
        /**
         * Owned by the entry and closed exactly when the entry leaves viewBitmapRefs.
         */
        final com.facebook.common.references.CloseableReference imageRef;

        ViewBitmapRef(ImageView imageView, com.facebook.common.references.CloseableReference imageRef) {
            viewRef = new WeakReference(imageView);
            this.imageRef = imageRef;
        }
    }

    /**
     * {@link NGImageLoadingListener} that keeps the bitmap delivered by a synchronous load
     */
    private static final class SyncLoadListener extends ImageLoadingListener {
        /**
         * Written by onLoadingComplete and read by loadBitmapSync right after the load returns. It
         * stays null until a completion delivers a bitmap.
         */
        Bitmap decodedBitmap;

        @Override
        public final void onLoadingComplete(String mImageUri, View view, Bitmap loadedBitmap) {
            this.decodedBitmap = loadedBitmap;
        }
    }
}
