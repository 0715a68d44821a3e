/*
 * Exposes a drawable's bitmap and whether it has been recycled.
 */
package com.alralix.export;

import android.graphics.Bitmap;

public interface NGBitmapChecker {
	/** bitmap是否是已回收的 */
	boolean isRecycledBitmap();

	Bitmap getBitmap();
}
