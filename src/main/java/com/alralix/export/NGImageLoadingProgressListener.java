package com.alralix.export;

import android.view.View;

/**
 * Listener for image loading progress.
 */
public interface NGImageLoadingProgressListener {
	/**
	 * Is called during image loading task progress
	 * 
	 * @param imageUri
	 *            image URI
	 * @param view
	 *            View for image. Can be <b>null</b>.
	 * @param current
	 *            Loaded size
	 * @param total
	 *            Total size
	 */
	void onProgressUpdate(String imageUri, View view, int current, int total);
}
