/*
 * Forwards loading progress to a download listener as URI, current and total, without the view.
 * Nothing is sent when no download listener was given.
 */
package com.alralix.core;

import android.view.View;

import com.alralix.export.NGImageDownloadListener;
import com.alralix.export.NGImageLoadingProgressListener;

final class DownloadProgressListener implements NGImageLoadingProgressListener {
    private NGImageDownloadListener downloadListener;

    DownloadProgressListener(NGImageDownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    public final void onProgressUpdate(String imageUri, View view, int current, int total) {
        if (this.downloadListener != null) {
            this.downloadListener.onProgressUpdate(imageUri, current, total);
        }
    }
}
