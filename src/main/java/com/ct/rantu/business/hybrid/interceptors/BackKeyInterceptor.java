/*
 * Lets a page switch back-key interception on or off for its NativeWebView:
 * msg_common_intercept_back passes its 'isIntercept' parameter to setInterceptBackKey. Only the
 * asynchronous path acts; the synchronous path returns null.
 */
package com.ct.rantu.business.hybrid.interceptors;

import android.os.Bundle;
import android.webkit.WebView;

import cn.brivovia.genericframework.basic.IResultListener;
import cn.brivovia.genericframework.hybrid.INativeAppInterceptor;
import cn.brivovia.genericframework.ui.NativeWebView;

import java.util.Map;

/**
 * 处理 back key拦截器
 */
public final class BackKeyInterceptor implements INativeAppInterceptor {

    @Override
    public final boolean matchIntercept(String method) {
        return "msg_common_intercept_back".equals(method);
    }

    /**
     * Boolean.valueOf is true only for "true" in any case, so a missing or other value turns
     * interception off; the WebView must be a NativeWebView or the cast fails.
     */
    @Override
    public final void onIntercept(WebView webView, String method, Map<String, String> params, IResultListener callback) {
        ((NativeWebView)webView).setInterceptBackKey(Boolean.valueOf(params.get("isIntercept")));
    }

    @Override
    public final Bundle onInterceptSyn(WebView webView, String method, Map<String, String> params) {
        return null;
    }

}
