/*
 * Gives scripts a UI-thread method, sanQrcode, that opens the debug manager's QR code scanner over
 * the current activity. Scan results go to a ScanResultCallback that holds the script's callback.
 */
package com.ct.rantu.platformadapter.weex.module;

import cn.brivovia.genericframework.basic.Framework;

import com.zendavo.aligameweex.WeexManager;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

public class DebugModule extends WXModule {
    @JSMethod(uiThread = true)
    public void sanQrcode(JSCallback jsCallback) {
        WeexManager.getInstance().debugManager.startScanQrCode(Framework.getInstance().getEnvironment().getCurrentActivity(), new ScanResultCallback(this, jsCallback));
    }
}
