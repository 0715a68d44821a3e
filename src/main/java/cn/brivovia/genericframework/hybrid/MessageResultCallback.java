/*
 * Result listener for a WebView message: the handle_by_default flag and the bundle become a
 * response, serialized with fastjson and run as the callback script for callbackId.
 */
package cn.brivovia.genericframework.hybrid;

import android.os.Bundle;
import android.webkit.WebView;

import cn.brivovia.genericframework.basic.IResultListener;

import com.alibaba.fastjson.JSON;

final class MessageResultCallback extends IResultListener {
    final WebView view;
    final int callbackId;

    MessageResultCallback(WebView view, int callbackId) {
        this.view = view;
        this.callbackId = callbackId;
    }

    @Override
    public final void onResult(Bundle bundle) {
        boolean handleByDefault = bundle.getBoolean("handle_by_default", false);
        // Same body as InterceptResultCallback; a missing handle_by_default key reads as false,
        // meaning handled.
        NativeAppBridge.runJavascript(view, NativeAppBridge.buildCallbackScript(callbackId, JSON.toJSONString(NativeAppBridge.buildResponse(handleByDefault, bundle))));
    }
}
