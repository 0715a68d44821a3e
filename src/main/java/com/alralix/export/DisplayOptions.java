/*
 * Holds one immutable set of per-request image options: stub images for the loading, empty-URI and
 * failure states, cache flags, a delay, a post-processor, a displayer, a handler and a request
 * rewriter. Builder carries mutable fields with defaults, and build passes the builder to the
 * private constructor, which copies each field into a final one. copyFrom does the reverse, so an
 * existing instance can be loaded into a builder, changed and rebuilt.
 */
package com.alralix.export;

import android.graphics.drawable.Drawable;
import android.os.Handler;

/**
 * Contains options for image display: stub images for loading/empty Uri/error,
 * caching, bitmap processing and displaying. Create instances with
 * {@link Builder} or {@link #createDefault()}.
 */
public final class DisplayOptions {
	/**
	 * Unlike the other options, these two flags are package-private on the built object, so only
	 * code in this package reads them, although the builder sets them publicly.
	 */
	final boolean delayBeforeLoading;
	final boolean decodingOnly;
	public final int imageResOnLoading;
	public final int imageResForEmptyUri;
	public final int imageResOnFail;
	public final Drawable drawableOnLoading;
	public final Drawable drawableForEmptyUri;
	public final Drawable drawableOnFail;
	public final boolean cacheOnDisk;
	public final boolean cacheInMemory;
	public final boolean considerExifParams;
	public final int displayDelay;
	public final NGBitmapProcessor postProcessor;
	public final NGBitmapDisplayer displayer;
	public final Handler handler;
	public final boolean resetViewBeforeLoading;
	public final NGImageRequestOpt requestOpt;

	/**
	 * True only when a processor was set; createDefault leaves it null, so default options report
	 * false.
	 */
	public boolean hasPostProcessor() {
		return null != postProcessor;
	}

	/**
	 * The field initializers are the defaults createDefault uses: no stub ids or drawables, disk
	 * caching off, memory caching and EXIF handling on, zero delay, a SimpleBitmapDisplayer and no
	 * request rewriter.
	 */
	public static final class Builder {
		public int imageResOnLoading = 0;
		public int imageResForEmptyUri = 0;
		public int imageResOnFail = 0;
		public Drawable drawableOnLoading = null;
		public Drawable drawableForEmptyUri = null;
		public Drawable drawableOnFail = null;
		/**
		 * displayDelay, postProcessor and handler can only be set from
		 * this package. Outside code gets them only through copyFrom.
		 */
		public boolean cacheOnDisk = false;
		public boolean cacheInMemory = true;
		public boolean considerExifParams = true;
		int displayDelay = 0;
		// 图片处理
		NGBitmapProcessor postProcessor = null;
		public NGBitmapDisplayer displayer = new SimpleBitmapDisplayer();
		Handler handler = null;
		public boolean resetViewBeforeLoading = false;
		public boolean delayBeforeLoading = false;
		public boolean decodingOnly = false;
		public NGImageRequestOpt requestOpt;

		/**
		 * Copies every option of the given instance, including the package-private ones, and
		 * returns this builder for chaining; drawables, processor, displayer, handler and rewriter
		 * are shared references. A null argument throws NullPointerException on the first read.
		 */
		public Builder copyFrom(DisplayOptions displayOptionss) {
			imageResOnLoading = displayOptionss.imageResOnLoading;
			imageResForEmptyUri = displayOptionss.imageResForEmptyUri;
			imageResOnFail = displayOptionss.imageResOnFail;
			drawableOnLoading = displayOptionss.drawableOnLoading;
			drawableForEmptyUri = displayOptionss.drawableForEmptyUri;
			drawableOnFail = displayOptionss.drawableOnFail;
			cacheOnDisk = displayOptionss.cacheOnDisk;
			cacheInMemory = displayOptionss.cacheInMemory;
			considerExifParams = displayOptionss.considerExifParams;
			displayDelay = displayOptionss.displayDelay;
			postProcessor = displayOptionss.postProcessor;
			displayer = displayOptionss.displayer;
			handler = displayOptionss.handler;
			resetViewBeforeLoading = displayOptionss.resetViewBeforeLoading;
			delayBeforeLoading = displayOptionss.delayBeforeLoading;
			requestOpt = displayOptionss.requestOpt;
			decodingOnly = displayOptionss.decodingOnly;
			return this;
		}

		public final DisplayOptions build() {
			return new DisplayOptions(this);
		}
	}

	/**
	 * Takes a snapshot of the builder, so later builder changes do not affect this instance and
	 * one builder can produce several variants.
	 */
	private DisplayOptions(Builder builder) {
		imageResOnLoading = builder.imageResOnLoading;
		imageResForEmptyUri = builder.imageResForEmptyUri;
		imageResOnFail = builder.imageResOnFail;
		drawableOnLoading = builder.drawableOnLoading;
		drawableForEmptyUri = builder.drawableForEmptyUri;
		drawableOnFail = builder.drawableOnFail;
		cacheOnDisk = builder.cacheOnDisk;
		cacheInMemory = builder.cacheInMemory;
		considerExifParams = builder.considerExifParams;
		displayDelay = builder.displayDelay;
		postProcessor = builder.postProcessor;
		displayer = builder.displayer;
		handler = builder.handler;
		resetViewBeforeLoading = builder.resetViewBeforeLoading;
		delayBeforeLoading = builder.delayBeforeLoading;
		decodingOnly = builder.decodingOnly;
		requestOpt = builder.requestOpt;
	}

	public static DisplayOptions createDefault() {
		return new Builder().build();
	}
}
