package com.zendavo.aligameweex.debug;

import android.app.Activity;
import android.content.Intent;

/**
 * Debug tools for weex pages: scanning a page's QR code. The scan's result comes back through the
 * host activity's onActivityResult.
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

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
