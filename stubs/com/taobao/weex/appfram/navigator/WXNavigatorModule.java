/* Stand-in for the Weex SDK (a JS renderer on native engines that cannot be had here): called members only. */
package com.taobao.weex.appfram.navigator;

import android.app.Activity;
import android.content.Context;

import com.taobao.weex.WXSDKManager;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

/** The built-in "navigator" module: a page's push / pop go to the navigator the host set. */
public class WXNavigatorModule extends WXModule {

    @JSMethod(uiThread = true)
    public void push(String param, JSCallback callback) {
        INavigator navigator = WXSDKManager.getInstance().getNavigator();
        answer(callback, navigator != null && navigator.push(activity(), param));
    }

    @JSMethod(uiThread = true)
    public void pop(String param, JSCallback callback) {
        INavigator navigator = WXSDKManager.getInstance().getNavigator();
        answer(callback, navigator != null && navigator.pop(activity(), param));
    }

    private Activity activity() {
        Context context = mWXSDKInstance.getContext();
        return context instanceof Activity ? (Activity) context : null;
    }

    private static void answer(JSCallback callback, boolean done) {
        if (callback != null) {
            callback.invoke(done ? "WX_SUCCESS" : "WX_FAILED");
        }
    }
}
