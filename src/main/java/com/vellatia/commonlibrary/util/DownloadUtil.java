/*
 * Declares only a listener for download progress (total and downloaded bytes), errors and
 * completion.
 */
package com.vellatia.commonlibrary.util;

public final class DownloadUtil {
    public interface OnProgressUpdateListener {
        void onProgressUpdate(long totalSize, long downloadedBytes);

        void onError(Exception e);

        void onComplete();
    }
}
