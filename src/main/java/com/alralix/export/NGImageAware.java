package com.alralix.export;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Wrapper for image view.
 */
public interface NGImageAware {
	/**
	 * Sets image drawable into wrapped view
	 * 
	 * @param drawable
	 *            {@link Drawable} to set.
	 * @return true - if drawable is successfully set into wrapped view; false -
	 *         otherwise.
	 */
	public boolean setImageDrawable(Drawable drawable);

	/**
	 * Sets image bitmap into wrapped view
	 * 
	 * @param bitmap
	 *            {@link Bitmap} to set.
	 * @return true - if bitmap is successfully set into wrapped view; false -
	 *         otherwise.
	 */
	public boolean setImageBitmap(Bitmap bitmap);

	public int getWidth();

	public int getHeight();

	public int getId();

	public boolean isCollected();

	/**
	 * Returns the wrapped view itself, for callers that need the real View rather than this
	 * wrapper.
	 */
	public View getWrappedView();
}
