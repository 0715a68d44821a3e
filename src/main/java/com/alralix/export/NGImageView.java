/*
 * Every window, visibility and temporary-detach callback funnels into attachImage or detachImage,
 * which flip the attached flag and call lockBitmap or unlockBitmap on the loader with the current
 * URL. setImageURL and forceLoadImage store the URL, options and listeners and pass them to
 * displayImage through reloadImage. The reloading flag suppresses repeat requests for the same URL
 * until the view detaches, and drawables that are NGBitmapChecker instances are locked as they are
 * set.
 */
package com.alralix.export;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.alralix.core.AlraLixImpl;
import com.alralix.log.Logger;

/**
 * Imageloader对{@link ImageView}的简单封装.<br/>
 * 利用了{@link INGImageViewAdapter}的方式，使得View类向imageloader申请和释放持有的图片.
 * 使用{@link #setImageURL(String)}方法设置图片.
 * <br/>
 * <b>只有同时为visibility.VISIBLE+attached的状态下，才会持有bitmap.</b>
 * 
 * @see INGImageViewAdapter
 */
public class NGImageView extends ImageView implements INGImageViewAdapter {
	protected NGImageLoadingListener loadingListener;
	protected NGImageLoadingProgressListener progressListener;
	protected DisplayOptions displayOptions;
	protected String imageUrl;
	protected IImageLoader imageLoader = AlraLixImpl.getInstance();
	/**
	 * True from reloadImage until detachImage; while set, attachImage does not request again and
	 * setImageURL skips a request for the URL already in flight.
	 */
	protected volatile boolean reloading = false;

	/** attached状态 */
	public boolean attached = false;
	/** bitmap是否锁定了 */
	protected boolean bitmapLocked = false;

	public NGImageView(Context context) {
		super(context);
	}

	public NGImageView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
	}

	public NGImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Any VISIBLE report counts as attaching and anything else as detaching; since attachImage and
	 * detachImage test the attached flag, the overlapping callbacks below act only on an actual
	 * state change.
	 */
	@Override
	protected void onVisibilityChanged(View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);
		if (visibility == VISIBLE) {
			attachImage();
		} else {
			detachImage();
		}
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		if (visibility == VISIBLE) {
			attachImage();
		} else {
			detachImage();
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		attachImage();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		detachImage();
	}

	@Override
	public void onStartTemporaryDetach() {
		super.onStartTemporaryDetach();
		detachImage();
	}

	@Override
	public void onFinishTemporaryDetach() {
		super.onFinishTemporaryDetach();
		attachImage();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Retries the lock on each draw while attached, unlocked and holding a URL, so a lock that
		// failed earlier is taken once lockBitmap succeeds.
		if (attached && !bitmapLocked && !TextUtils.isEmpty(imageUrl)) {
			bitmapLocked = imageLoader.lockBitmap(this, imageUrl);
			if (Logger.isEnabled()) {
				Logger.debug("%d lock=%s, url=%s", hashCode(), String.valueOf(bitmapLocked), imageUrl);
			}
		}
		super.onDraw(canvas);
	}

	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
	}

	/** 不允许直接调用本方法设置图片，应通过{@link #setImageURL(String)} */
	@Override
	@Deprecated
	public void setImageBitmap(Bitmap bitmap) {
		// Wrapping in SafeBitmapDrawable makes the drawable an NGBitmapChecker, so
		// setImageDrawable will try to lock it.
		setImageDrawable(new SafeBitmapDrawable(super.getResources(), bitmap));
	}

	@Override
	@Deprecated
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		// Only drawables accepted by canLockDrawable are locked; any other drawable leaves
		// bitmapLocked unchanged.
		if (attached && canLockDrawable(drawable)) {
			boolean urlNotEmpty = !TextUtils.isEmpty(imageUrl);
			if (urlNotEmpty) {
				bitmapLocked = imageLoader.lockBitmap(this, imageUrl);
				if (Logger.isEnabled()) {
					Logger.debug("%d lock=%s, url=%s", hashCode(), String.valueOf(bitmapLocked), imageUrl);
				}
			}
		}
	}

	/** drawable是否可以持有bitmap */
	public boolean canLockDrawable(Drawable dr) {
		return (dr instanceof NGBitmapChecker);
	}

	/** 存在动态图绘制时，true。默认为false。若使用了自定义ngimageview，且设计了从静态图轮播到动态图时，记得复写此方法 */
	@Override
	public boolean isAnimatedImage() {
		return false;
	}

	/** 不允许直接调用本方法设置图片，应通过{@link #setImageURL(String)} */
	@Override
	@Deprecated
	public void setImageResource(int resId) {
		super.setImageResource(resId);
	}

	@Override
	@Deprecated
	public void setBackgroundResource(int resId) {
		super.setBackgroundResource(resId);
	}

	@Deprecated
	@Override
	public void setImageURI(Uri uri) {
		super.setImageURI(uri);
	}

	/**
	 * If the lock fails and no request is in flight, displayImage is called again, so coming back
	 * into view after a failed lock loads the image afresh.
	 */
	public void attachImage() {
		if (!attached) {
			attached = true;
			if (!TextUtils.isEmpty(imageUrl)) {
				bitmapLocked = imageLoader.lockBitmap(this, imageUrl);
				if (!bitmapLocked && !reloading) {
					reloadImage();
				}
				if (Logger.isEnabled()) {
					Logger.debug("%d lock=%s, url=%s", hashCode(), String.valueOf(bitmapLocked), imageUrl);
				}
			}
		}
	}

	public void detachImage() {
		if (attached) {
			attached = false;
			// Unlocks even when no lock was held and clears reloading, so the next attach may
			// request the image again.
			imageLoader.unlockBitmap(this, imageUrl);
			bitmapLocked = false;
			reloading = false;
			if (Logger.isEnabled()) {
				Logger.debug("%d unlock url=%s", hashCode(), imageUrl);
			}
		}
	}

	/** 从网络异步加载URL */
	public final void setImageURL(String imgUrl) {
		setImageURL(imgUrl, null);
	}

	/** 从网络异步加载URL */
	public final void setImageURL(String imgUrl, DisplayOptions options) {
		setImageURL(imgUrl, options, null, null);
	}

	/** 从网络异步加载URL */
	public final void setImageURL(String imgUrl, DisplayOptions options, NGImageLoadingListener loadingListener) {
		setImageURL(imgUrl, options, loadingListener, null);
	}

	/**从网络异步加载URL*/
	public final void setImageURL(String imgUrl, DisplayOptions options, NGImageLoadingListener loadingListener,
			NGImageLoadingProgressListener progressListener) {
		// An empty URL first unlocks the previous one and always reloads. A non-empty URL reloads
		// when it differs; when it matches, it reloads only if no request is in flight, e.g. same
		// URL while reloading is true does nothing, same URL after a detach reloads.
		boolean nullOrEmpty = TextUtils.isEmpty(imgUrl);
		boolean doReload = true;
		if (nullOrEmpty) {
			imageLoader.unlockBitmap(this, this.imageUrl);
		} else {
			doReload = !imgUrl.equals(this.imageUrl);
		}

		this.imageUrl = imgUrl;
		this.displayOptions = options;
		this.loadingListener = loadingListener;
		this.progressListener = progressListener;

		if (doReload || !reloading) {
			reloadImage();
		}
	}

	/**
	 * Like setImageURL but without the duplicate check, so displayImage is always called.
	 */
	public final void forceLoadImage(String imgUrl, DisplayOptions options, NGImageLoadingListener loadingListener,
			NGImageLoadingProgressListener progressListener) {
		if (TextUtils.isEmpty(imgUrl)) {
			imageLoader.unlockBitmap(this, this.imageUrl);
		}

		this.imageUrl = imgUrl;
		this.displayOptions = options;
		this.loadingListener = loadingListener;
		this.progressListener = progressListener;
		reloadImage();
	}

	private final void reloadImage() {
		Logger.debug("%d reload url=%s", hashCode(), imageUrl);
		// Marks the request in flight and clears the lock flag before displaying; the lock is
		// taken again when a lockable drawable is set or on the next draw.
		reloading = true;
		bitmapLocked = false;
		imageLoader.displayImage(imageUrl, this, displayOptions, loadingListener, progressListener);
	}

	/** url是否为空 */
	public final boolean isURLEmpty() {
		return TextUtils.isEmpty(imageUrl);
	}

	public String getURL() {
		return imageUrl;
	}

	@Override
	public boolean isAttach() {
		return attached;
	}

	@Override
	public boolean isLockBitmap() {
		return bitmapLocked;
	}
}
