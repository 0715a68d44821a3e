/*
 * Contract for handlers that take bridge messages before the environment does; NativeAppBridge
 * uses the first registered interceptor that matches.
 */
package cn.brivovia.genericframework.hybrid;

import android.os.Bundle;
import android.webkit.WebView;

import cn.brivovia.genericframework.basic.IResultListener;

import java.util.Map;

public interface INativeAppInterceptor {

    boolean matchIntercept(String method);
    
    void onIntercept(WebView webView, String method, Map<String, String> args, IResultListener callback);

    /**
     * Must not return null, since the bridge reads "handle_by_default" from the returned bundle.
     */
    Bundle onInterceptSyn(WebView view, String method, Map<String, String> args);

}
