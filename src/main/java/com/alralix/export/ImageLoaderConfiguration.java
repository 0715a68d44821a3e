/*
 * Captures the loader's global settings: size limits for memory and disk images, a bitmap
 * processor, executors and thread-pool parameters, queue order, default display options and a URL
 * connection creator. The Builder holds defaults (three threads, priority one below normal, FIFO),
 * and the constructor copies them into final fields, resolving only the Resources from the
 * builder's context. getImageSize later turns the size limits into a concrete target size, falling
 * back to screen dimensions.
 */
package com.alralix.export;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.alralix.log.Logger;

import java.util.concurrent.Executor;

/** Configuration for image loader */
public final class ImageLoaderConfiguration {
	public static final class Builder {
		private Context context;
		private int maxImageWidth = 0;
		private int maxImageHeight = 0;
		private int maxImageWidthForDisk = 0;
		private int maxImageHeightForDisk = 0;
		private NGBitmapProcessor bitmapProcessor = null;
		public Executor taskExecutor = null;
		public Executor cachedTaskExecutor = null;
		public boolean customExecutor = false;
		public boolean customCachedExecutor = false;
		public int threadPoolSize = 3;
		public int threadPriority = Thread.NORM_PRIORITY - 1;
		private boolean memoryCacheEnabled = false;
		public QueueOrder tasksProcessingType = DEFAULT_QUEUE_ORDER;
		/**
		 * Declared after the instance field that reads it, yet set first, because static fields
		 * are initialized when the class loads, before any Builder instance exists.
		 */
		public static final QueueOrder DEFAULT_QUEUE_ORDER = QueueOrder.FIFO;
		public DisplayOptions defaultDisplayOptions = null;
		private boolean enableLogs = false;
		private IURLConnectionCreator urlConnectionCreator;

		/**
		 * Keeps the application context rather than the one passed in, so a builder does not hold
		 * on to an Activity.
		 */
		public Builder(Context context) {
			this.context = context.getApplicationContext();
		}

	}

	public ImageLoaderConfiguration(Builder builder, byte unused) {
		this(builder);
	}

	public ImageLoaderConfiguration(Builder builder) {
		resources = builder.context.getResources();
		maxImageWidth = builder.maxImageWidth;
		maxImageHeight = builder.maxImageHeight;
		maxImageWidthForDisk = builder.maxImageWidthForDisk;
		maxImageHeightForDisk = builder.maxImageHeightForDisk;
		bitmapProcessor = builder.bitmapProcessor;
		taskExecutor = builder.taskExecutor;
		taskExecutorForCachedImages = builder.cachedTaskExecutor;
		threadPoolSize = builder.threadPoolSize;
		threadPriority = builder.threadPriority;
		tasksProcessingOrder = builder.tasksProcessingType;
		defaultDisplayOptions = builder.defaultDisplayOptions;
		customExecutor = builder.customExecutor;
		customCachedExecutor = builder.customCachedExecutor;
		urlConnectionCreator = builder.urlConnectionCreator;
		// Building a configuration passes the builder's log flag to the static Logger as a side
		// effect, so the most recently built configuration decides logging.
		Logger.setEnabled(builder.enableLogs);
	}

	public final Resources resources;
	public final int maxImageWidth;
	public final int maxImageHeight;
	public final int maxImageWidthForDisk;
	public final int maxImageHeightForDisk;
	public final NGBitmapProcessor bitmapProcessor;
	public final Executor taskExecutor;
	public final Executor taskExecutorForCachedImages;
	public final boolean customExecutor;
	public final boolean customCachedExecutor;
	public final int threadPoolSize;
	public final int threadPriority;
	private ImageSize imageSize = null;
	public final QueueOrder tasksProcessingOrder;

	public final DisplayOptions defaultDisplayOptions;
	public final IURLConnectionCreator urlConnectionCreator;

	/**
	 * Computed on first call and then cached; a limit of zero or less falls back to the screen
	 * size, e.g. max width 0 and max height 800 on a 1080x1920 screen gives 1080x800.
	 */
	public final ImageSize getImageSize() {
		if (imageSize == null) {
			DisplayMetrics metrics = resources.getDisplayMetrics();
			int width = maxImageWidth;
			if (width <= 0) {
				width = metrics.widthPixels;
			}
			int height = maxImageHeight;
			if (height <= 0) {
				height = metrics.heightPixels;
			}
			imageSize = new ImageSize(width, height);
		}
		return imageSize;
	}
}
