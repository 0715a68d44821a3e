/*
 * Result callback that reads a download count from a result bundle and hands it to a listener
 * assigned after construction.
 */
package com.ct.rantu.business.download;

import android.os.Bundle;

import cn.brivovia.genericframework.basic.IResultListener;

import com.ct.rantu.business.download.listener.GetDownloadCountListener;

final class LazyDownloadCountResult extends IResultListener {
    /**
     * Set directly by package code after creation; results that arrive while it is null are
     * dropped.
     */
    GetDownloadCountListener listener;

    @Override
    public final void onResult(Bundle resultData) {
        if (listener != null) {
            // Bundle.getInt returns 0 when the key is absent, so a missing count reads as zero.
            int downloadingCount = resultData.getInt("keyDownloadGameCount");
            listener.onCall(downloadingCount);
        }
    }
}
