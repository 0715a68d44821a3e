/*
 * Result callback that passes the installed game list from a result bundle to an optional
 * listener.
 */
package com.ct.rantu.business.download;

import android.os.Bundle;

import cn.brivovia.genericframework.basic.IResultListener;

import com.ct.rantu.business.download.listener.GetInstallListResultListener;

import java.util.ArrayList;

final class InstallListResult extends IResultListener {
    final GetInstallListResultListener listener;

    InstallListResult(GetInstallListResultListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onResult(Bundle resultData) {
        if (listener != null) {
            // A missing list is passed on as null, so the listener must handle null.
            ArrayList downloadRecords = resultData.getParcelableArrayList("keyInstallGameList");
            listener.onCall(downloadRecords);
        }
    }
}
