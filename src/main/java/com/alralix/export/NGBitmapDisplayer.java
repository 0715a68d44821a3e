package com.alralix.export;

import android.graphics.Bitmap;

/**
 * Child elements can implement various logic of displaying {@link Bitmap}. For
 * example: rounded corners.
 */
public interface NGBitmapDisplayer {

	/**
	 * Displays {@link Bitmap} in {@link NGImageAware}.
	 * 
	 * @param bitmap
	 *            {@link Bitmap} which should be displayed
	 * @param imageAware
	 *            {@link NGImageAware} which should display image
	 * @param loadedFrom
	 *            {@link LoadedFrom Source} of loaded image
	 */
	public void display(Bitmap bitmap, NGImageAware imageAware, LoadedFrom loadedFrom);
}
