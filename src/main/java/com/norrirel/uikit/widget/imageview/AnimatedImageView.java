/*
 * Starts an Animatable drawable in attachImage and stops it in detachImage, so the animation
 * follows the base view's attach and detach calls. A drawable set while the view is attached
 * starts at once.
 */
package com.norrirel.uikit.widget.imageview;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.alralix.export.NGImageView;

/**
 * 附加到窗口时自动播放 Animatable 图片，移除时停止播放
 */
public class AnimatedImageView extends NGImageView {

	public AnimatedImageView(Context context) {
		super(context);
	}

	public AnimatedImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AnimatedImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public final boolean canLockDrawable(Drawable drawable) {
		return true;
	}

	@Override
	public boolean isAnimatedImage() {
		return true;
	}

	@Override
	public final void detachImage() {
		// The animation is stopped before the base class detach runs.
		Drawable drawable = getDrawable();
		if (drawable instanceof Animatable) {
			((Animatable) drawable).stop();
		}
		super.detachImage();
	}

	@Override
	public final void attachImage() {
		super.attachImage();
		// Read after the base attach has run, so the drawable started is the one the view holds at
		// that point.
		Drawable drawable = getDrawable();
		if (drawable instanceof Animatable) {
			((Animatable) drawable).start();
		}
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		// A drawable set while detached is not started here; the next attachImage starts it.
		if (attached && drawable instanceof Animatable) {
			((Animatable) drawable).start();
		}
	}
}
