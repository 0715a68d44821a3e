package com.vellatia.commonlibrary.monitor;

import android.util.Log;

/**
 * Told when a write (such as a zip extraction) finds too little free storage.
 */
public final class SpaceMonitor {
    private static final String TAG = "SpaceMonitor";

    private SpaceMonitor() {
    }

    public static void onNotEnoughSpace() {
        Log.w(TAG, "not enough free storage space");
    }
}
