package com.alralix.export;

import android.graphics.Bitmap;
import android.view.View;

/** 加载本地图片或是网络图片的回调接口. */
public interface NGImageLoadingListener {
	/**
	 * Is called when image loading task was started
	 * 
	 * @param imageUri
	 *            Loading image URI
	 * @param view
	 *            View for image. Can be <b>null</b>.
	 */
	void onLoadingStarted(String imageUri, View view);

	/**
	 * Final outcomes of a load that began with onLoadingStarted. As there, view may be null.
	 */
	void onLoadingCancelled(String imageUri, View view);

	void onLoadingComplete(String imageUri, View view, Bitmap loadedImage);

	void onLoadingFailed(String imageUri, View view, FailReason failReason);

}
