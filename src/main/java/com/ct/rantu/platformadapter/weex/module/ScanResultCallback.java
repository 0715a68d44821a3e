/*
 * Handles the results of the debug QR scan that DebugModule starts. When the scan completes, a
 * fixed message goes to the script's callback. When a page address is scanned, a new
 * BaseWeexFragment opens to show it.
 */
package com.ct.rantu.platformadapter.weex.module;

import android.net.Uri;
import android.text.TextUtils;

import cn.brivovia.genericframework.basic.Framework;
import cn.brivovia.genericframework.tools.BundleBuilder;

import com.zendavo.aligameweex.debug.IWXDebugManager;
import com.ct.rantu.platformadapter.weex.BaseWeexFragment;
import com.taobao.weex.bridge.JSCallback;

final class ScanResultCallback implements IWXDebugManager.OnScanResultCallback {
    final DebugModule owner;
    final JSCallback callback;

    ScanResultCallback(DebugModule debugModule, JSCallback callback) {
        this.owner = debugModule;
        this.callback = callback;
    }

    @Override // com.zendavo.aligameweex.debug.IWXDebugManager.OnScanResultCallback
    public final void onScanComplete() {
        // Without a script callback, completion goes unreported.
        if (this.callback != null) {
            this.callback.invoke("scan complete!");
        }
    }

    @Override // com.zendavo.aligameweex.debug.IWXDebugManager.OnScanResultCallback
    public final void onScanWeexUrl(String scannedUrl) {
        String url = scannedUrl;
        // If the scanned text has a non-empty _wx_tpl query parameter, that value becomes the page
        // to load. Otherwise the scanned text is loaded as is.
        String templateUrl = Uri.parse(scannedUrl).getQueryParameter("_wx_tpl");
        if (!TextUtils.isEmpty(templateUrl)) {
            url = templateUrl;
        }
        BundleBuilder bundleBuilder = new BundleBuilder().putString("arg_uri", url);
        // The title is always the raw scanned text, even when the _wx_tpl value replaced it as
        // arg_uri.
        bundleBuilder.bundle.putCharSequence("title", scannedUrl);
        Framework.getInstance().getEnvironment().startFragment(BaseWeexFragment.class.getName(), bundleBuilder.bundle, false, 3);
    }
}
