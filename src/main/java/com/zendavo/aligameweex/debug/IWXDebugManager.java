package com.zendavo.aligameweex.debug;

import android.app.Activity;

/**
 * Debug tools for weex pages: scanning a page's QR code.
 */
public interface IWXDebugManager {

    interface OnScanResultCallback {
        void onScanComplete();

        /**
         * The scanned text, when it is a weex page url.
         */
        void onScanWeexUrl(String url);
    }

    void startScanQrCode(Activity activity, OnScanResultCallback callback);
}
