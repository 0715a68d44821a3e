package com.alralix.export;

/** 下载图片的回调接口. */
public interface NGImageDownloadListener {
	/**
	 * Is called during download to notify progress
	 * 
	 * @param imageUri
	 *            Loading image URI
	 */
	void onProgressUpdate(String imageUri, int current, int total);

	/**
	 * Final outcomes of a download: cancelled, complete or failed.
	 */
	void onDownloadCancelled(String imageUri);

	void onDownloadComplete(String imageUri);

	void onDownloadFailed(String imageUri, FailReason failReason);
}
