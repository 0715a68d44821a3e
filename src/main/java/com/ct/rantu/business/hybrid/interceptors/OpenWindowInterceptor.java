/*
 * Opens a new page when web content calls msg_common_open_window, handing the calling WebView and
 * its 'url' parameter to PageRouter.routeTo; the callback is not answered and the synchronous path
 * returns null.
 */
package com.ct.rantu.business.hybrid.interceptors;

import android.os.Bundle;
import android.webkit.WebView;

import cn.brivovia.genericframework.basic.IResultListener;
import cn.brivovia.genericframework.hybrid.INativeAppInterceptor;

import com.ct.rantu.libraries.router.PageRouter;

import java.util.Map;

/**
 * 打开新窗口
 */
public final class OpenWindowInterceptor implements INativeAppInterceptor {

    @Override
    public final boolean matchIntercept(String method) {
        return "msg_common_open_window".equals(method);
    }

    @Override
    public final void onIntercept(WebView webView, String method, Map<String, String> params, IResultListener callback) {
        // A missing 'url' is passed on as null, with no check made here.
        PageRouter.routeTo(webView, params.get("url"));
    }

    @Override
    public final Bundle onInterceptSyn(WebView webView, String method, Map<String, String> params) {
        return null;
    }

}
