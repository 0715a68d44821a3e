/*
 * Asks for a WebView's window to be closed by broadcasting nty_common_close_window through the
 * framework environment, carrying the WebView's identity hash under 'webview_identity'. Method
 * matching ignores case, the callback is not answered and the synchronous path returns null.
 */
package com.ct.rantu.business.hybrid.interceptors;

import android.os.Bundle;
import android.webkit.WebView;

import cn.brivovia.genericframework.basic.IResultListener;
import cn.brivovia.genericframework.basic.Framework;
import cn.brivovia.genericframework.basic.Notification2;
import cn.brivovia.genericframework.hybrid.INativeAppInterceptor;
import cn.brivovia.genericframework.tools.BundleBuilder;

import java.util.Map;

/**
 * 关闭WebView
 *
 */
public final class CloseWindowInterceptor implements INativeAppInterceptor {

    @Override
    public final boolean matchIntercept(String method) {
        return "msg_common_close_window".equalsIgnoreCase(method);
    }

    @Override
    public final void onIntercept(WebView webView, String method, Map<String, String> params, IResultListener callback) {
        // System.identityHashCode gives the same int for the same WebView object while it lives,
        // so a receiver can compare it against its own WebView's value.
        Framework.getInstance().getEnvironment().sendNotification(Notification2.create("nty_common_close_window",
                (new BundleBuilder()).putInt("webview_identity", System.identityHashCode(webView)).bundle));
    }

    @Override
    public final Bundle onInterceptSyn(WebView webView, String method, Map<String, String> params) {
        return null;
    }

}
