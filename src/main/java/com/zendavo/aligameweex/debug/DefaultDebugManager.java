package com.zendavo.aligameweex.debug;

import android.app.Activity;

/**
 * The debug manager used when the config gives none. This build holds no QR scanner, so a scan
 * ends at once without a url.
 */
public final class DefaultDebugManager implements IWXDebugManager {

    @Override
    public final void startScanQrCode(Activity activity, OnScanResultCallback callback) {
        if (callback != null) {
            callback.onScanComplete();
        }
    }
}
