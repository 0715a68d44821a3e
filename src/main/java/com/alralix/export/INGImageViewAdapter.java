/*
 * Reports whether a view is attached, holds its bitmap, or animates.
 */
package com.alralix.export;

public interface INGImageViewAdapter {
	/** 是否attach到界面上 */
	boolean isAttach();

	/** 是否持有bitmap */
	boolean isLockBitmap();

	boolean isAnimatedImage();
}
