/*
 * Entry points through which scripts send JSON requests to native code. Each call is wrapped in a
 * NativeCall tagged with the calling instance's id and handed to one shared NativeInvoker.
 */
package com.ct.rantu.platformadapter.weex.module.jsbridge;

import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

public class JSbridgeModule extends WXModule {
    private NativeInvoker mNativeInvoker = new NativeInvoker();

    /**
     * Runs on the UI thread; otherwise the same as callNative.
     */
    @JSMethod(uiThread = true)
    public void callNativeOnUi(String requestJson, JSCallback callback) {
        NativeCall nativeCall = new NativeCall(true, this.mWXSDKInstance.getInstanceId(), requestJson, callback);
        this.mNativeInvoker.invoke(nativeCall);
    }

    @JSMethod(uiThread = false)
    public void callNative(String requestJson, JSCallback callback) {
        NativeCall nativeCall = new NativeCall(false, this.mWXSDKInstance.getInstanceId(), requestJson, callback);
        this.mNativeInvoker.invoke(nativeCall);
    }
}
