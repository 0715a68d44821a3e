/*
 * Result callback that passes the download game list from a result bundle to a listener assigned
 * after construction.
 */
package com.ct.rantu.business.download;

import android.os.Bundle;

import cn.brivovia.genericframework.basic.IResultListener;

import com.ct.rantu.business.download.listener.GetDownloadListResultListener;

import java.util.ArrayList;

final class LazyDownloadListResult extends IResultListener {
    /**
     * Set directly by package code after creation; results that arrive while it is null are
     * dropped.
     */
    GetDownloadListResultListener listener;

    @Override
    public final void onResult(Bundle resultData) {
        if (listener != null) {
            ArrayList downloadRecords = resultData.getParcelableArrayList("keyDownloadGameList");
            listener.onCall(downloadRecords);
        }
    }
}
