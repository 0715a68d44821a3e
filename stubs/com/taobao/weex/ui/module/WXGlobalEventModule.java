/* Stand-in for the Weex SDK (a JS renderer on native engines that cannot be had here): called members only. */
package com.taobao.weex.ui.module;

import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

/** The built-in "globalEvent" module: a page listens for the events native code fires at it. */
public class WXGlobalEventModule extends WXModule {

    @JSMethod(uiThread = false)
    public void addEventListener(String eventName, JSCallback callback) {
        mWXSDKInstance.addEventListener(eventName, callback);
    }

    @JSMethod(uiThread = false)
    public void removeEventListener(String eventName) {
        mWXSDKInstance.removeEventListener(eventName);
    }
}
