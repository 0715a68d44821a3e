/*
 * Bitmap drawable that skips drawing when its bitmap is null or recycled, since Canvas throws on
 * recycled bitmaps, and reports recycling through NGBitmapChecker.
 */
package com.alralix.export;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;

/***安全的bitmap drawable类，可以单独使用*/
public final class SafeBitmapDrawable extends BitmapDrawable implements NGBitmapChecker {
	public SafeBitmapDrawable(Resources res,Bitmap bitmap){
		super(res,bitmap);
	}

	@Override
	public final void draw(Canvas canvas) {
		if (super.getBitmap() != null && !super.getBitmap().isRecycled()) {
			super.draw(canvas);
		}
	}

	@Override
	public final boolean isRecycledBitmap() {
		Bitmap bitmap = super.getBitmap();
		// A null bitmap counts as not recycled.
		return bitmap != null ? bitmap.isRecycled() : false;
	}
}
