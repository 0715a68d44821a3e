package com.zendavo.aligameweex.debug;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.text.TextUtils;

/**
 * The debug manager used when the config gives none. A scan is asked of a barcode scanner app
 * through the public "SCAN" intent; without such an app, or without an activity, the scan ends at
 * once without a url.
 */
public final class DefaultDebugManager implements IWXDebugManager {
    static final String ACTION_SCAN = "com.google.zxing.client.android.SCAN";
    static final String EXTRA_SCAN_RESULT = "SCAN_RESULT";
    static final int REQUEST_SCAN = 0x5ca;

    private OnScanResultCallback pending;

    @Override
    public final void startScanQrCode(Activity activity, OnScanResultCallback callback) {
        pending = callback;
        if (activity == null) {
            finishScan(null);
            return;
        }
        try {
            activity.startActivityForResult(new Intent(ACTION_SCAN), REQUEST_SCAN);
        } catch (ActivityNotFoundException e) {
            finishScan(null);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_SCAN && pending != null) {
            finishScan(resultCode == Activity.RESULT_OK && data != null ? data.getStringExtra(EXTRA_SCAN_RESULT) : null);
        }
    }

    private void finishScan(String text) {
        OnScanResultCallback callback = pending;
        pending = null;
        if (callback != null) {
            if (!TextUtils.isEmpty(text)) {
                callback.onScanWeexUrl(text);
            }
            callback.onScanComplete();
        }
    }
}
