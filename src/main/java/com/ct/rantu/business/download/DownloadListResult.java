/*
 * Result callback that passes the download game list from a result bundle to an optional listener.
 */
package com.ct.rantu.business.download;

import android.os.Bundle;

import cn.brivovia.genericframework.basic.IResultListener;

import com.ct.rantu.business.download.listener.GetDownloadListResultListener;

import java.util.ArrayList;

final class DownloadListResult extends IResultListener {
    final GetDownloadListResultListener listener;

    DownloadListResult(GetDownloadListResultListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onResult(Bundle resultData) {
        if (listener != null) {
            // Unlike the subscriber-based results, a missing list is passed on as null, so the
            // listener must handle null.
            ArrayList downloadRecords = resultData.getParcelableArrayList("keyDownloadGameList");
            listener.onCall(downloadRecords);
        }
    }
}
