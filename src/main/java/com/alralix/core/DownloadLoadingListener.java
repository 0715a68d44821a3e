/*
 * Adapts image-loading callbacks to a download listener, forwarding only the URI and, on failure,
 * the reason, while dropping the view and bitmap. A null download listener makes every callback a
 * no-op, and the start event is never forwarded.
 */
package com.alralix.core;

import android.graphics.Bitmap;
import android.view.View;

import com.alralix.export.FailReason;
import com.alralix.export.NGImageDownloadListener;
import com.alralix.export.NGImageLoadingListener;

final class DownloadLoadingListener implements NGImageLoadingListener {
    private NGImageDownloadListener downloadListener;

    DownloadLoadingListener(NGImageDownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    public final void onLoadingCancelled(String imageUri, View view) {
        if (this.downloadListener != null) {
            this.downloadListener.onDownloadCancelled(imageUri);
        }
    }

    public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        if (this.downloadListener != null) {
            this.downloadListener.onDownloadComplete(imageUri);
        }
    }

    public final void onLoadingFailed(String imageUri, View view, FailReason reason) {
        if (this.downloadListener != null) {
            this.downloadListener.onDownloadFailed(imageUri, reason);
        }
    }

    /**
     * The download listener has no start callback, so this event is dropped.
     */
    public final void onLoadingStarted(String imageUri, View view) {
    }
}
