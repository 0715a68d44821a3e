package com.ct.rantu.platformadapter.weex.module.jsbridge;

import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

public class JSbridgeModule extends WXModule {
    private NativeInvoker mNativeInvoker = new NativeInvoker();

    @JSMethod(uiThread = true)
    public void callNativeOnUi(String str, JSCallback jSCallback) {
        NativeCall nativeCall = new NativeCall(true, this.mWXSDKInstance.getInstanceId(), str, jSCallback);
        NativeInvoker nativeInvoker = this.mNativeInvoker;
        nativeInvoker.invoke(nativeCall);
    }

    @JSMethod(uiThread = false)
    public void callNative(String str, JSCallback jSCallback) {
        NativeCall nativeCall = new NativeCall(false, this.mWXSDKInstance.getInstanceId(), str, jSCallback);
        NativeInvoker nativeInvoker = this.mNativeInvoker;
        nativeInvoker.invoke(nativeCall);
    }
}
