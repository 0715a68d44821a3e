package com.alralix.export;

import android.graphics.Bitmap;

/**
 * Child elements can implement various logic of processing {@link Bitmap}.
 */
public interface NGBitmapProcessor {

	/**
	 * Process {@link Bitmap}.
	 * 
	 * @param bitmap
	 *            {@link Bitmap} for processing
	 */
	public void process(Bitmap bitmap);
}
