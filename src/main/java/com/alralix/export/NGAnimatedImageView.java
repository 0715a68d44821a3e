/*
 * Extends NGImageView for animated drawables: every drawable counts as lockable, and any
 * Animatable drawable is run only while the view is attached. Animation starts when a drawable is
 * set while attached or when the view attaches, and stops before the base class unlocks on detach.
 */
package com.alralix.export;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

/** 使用Animdraw且能正确回收的AnimImageView */
public class NGAnimatedImageView extends NGImageView {
	public NGAnimatedImageView(Context context) {
		super(context);
	}

	public NGAnimatedImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NGAnimatedImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public final boolean canLockDrawable(Drawable drawable) {
		return true;
	}

	@Override
	public void setImageDrawable(Drawable dr) {
		super.setImageDrawable(dr);
		// Checked after super so that a drawable set while detached stays still until attachImage
		// starts it.
		if (attached && dr instanceof Animatable) {
			((Animatable) dr).start();
		}
	}

	@Override
	public boolean isAnimatedImage() {
		return true;
	}

	@Override
	public final void detachImage() {
		Drawable dr = super.getDrawable();
		if (dr instanceof Animatable) {
			((Animatable) dr).stop();
		}
		super.detachImage();
	}

	@Override
	public final void attachImage() {
		super.attachImage();
		Drawable dr = super.getDrawable();
		if (dr instanceof Animatable) {
			((Animatable) dr).start();
		}
	}
}
