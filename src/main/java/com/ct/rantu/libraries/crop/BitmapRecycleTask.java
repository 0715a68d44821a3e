/*
 * Runnable that recycles one bitmap when run and skips a null one; CropSaveTask posts it to the
 * crop activity's handler once saving ends.
 */
package com.ct.rantu.libraries.crop;

import android.graphics.Bitmap;

/**
 * 释放图片
 * 
 */
final class BitmapRecycleTask implements Runnable {
	final Bitmap bitmap;
	final CropPhotoActivity activity;

	BitmapRecycleTask(CropPhotoActivity activity, Bitmap bitmap) {
		this.activity = activity;
		this.bitmap = bitmap;
	}

	@Override
	public final void run() {
		if (this.bitmap != null) {
			this.bitmap.recycle();
		}
	}
}
