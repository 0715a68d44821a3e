/*
 * WebView that configures its settings on construction and exposes a NativeApp JavaScript object
 * whose prompt method passes calls to NativeAppBridge. Every load of a URL that NativeAppBridge
 * does not treat as a native script clears interceptBackKey and sends msg_common_clean_event
 * through the framework environment. When extraHeaders is non-empty, loadUrl(url) forwards to the
 * header overload so the headers go with each load. EventForwarder lets an IResultListener deliver
 * bundles to a page as events.
 */
package cn.brivovia.genericframework.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import cn.brivovia.genericframework.basic.IResultListener;
import cn.brivovia.genericframework.basic.Framework;
import cn.brivovia.genericframework.hybrid.INativeAppInterceptor;
import cn.brivovia.genericframework.hybrid.NativeAppBridge;

import java.util.HashMap;
import java.util.Map;

public class NativeWebView extends WebView {

	/**
	 * Cleared by each load of a non-native URL.
	 */
	public boolean interceptBackKey;
    public IResultListener interceptListener;
	/**
	 * While empty, loadUrl(url) loads without extra headers.
	 */
	public Map<String, String> extraHeaders = new HashMap<String, String>();
	
	public NativeWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public NativeWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public NativeWebView(Context context) {
		super(context);
		init();
	}
	
	private void init() {
		setupWebViewAttributes(this);
        // Pages reach JSInterface under the name "NativeApp"; prompt is its only method marked
        // with JavascriptInterface.
        addJavascriptInterface(new JSInterface(), "NativeApp");
	}

    /**
     * TargetApi(16) covers setAllowUniversalAccessFromFileURLs, which is guarded by the SDK check
     * below.
     */
    @TargetApi(16)
    public static void setupWebViewAttributes(WebView wv) {
        WebSettings ws = wv.getSettings();
        if (!ws.getJavaScriptEnabled()) {
            try {
                ws.setJavaScriptEnabled(true);
            } catch (Exception e) {
                // better safe than sorry
            }
        }
        ws.setLoadWithOverviewMode(true);
        ws.setUseWideViewPort(false);
        ws.setBuiltInZoomControls(false);
        ws.setSupportZoom(false);
        ws.setRenderPriority(WebSettings.RenderPriority.HIGH);
        ws.setCacheMode(WebSettings.LOAD_DEFAULT);
        // App cache and database files live under the app's files directory, in "webcache" and
        // "localstorage".
        ws.setAppCachePath(wv.getContext().getFilesDir() + "/webcache");
        ws.setAppCacheEnabled(true);
        ws.setLoadsImagesAutomatically(true);
        ws.setLightTouchEnabled(false);
        ws.setDomStorageEnabled(true);
        ws.setDatabaseEnabled(true);
        ws.setDatabasePath(wv.getContext().getFilesDir() + "/localstorage");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            ws.setAllowUniversalAccessFromFileURLs(false);
        }
        ws.setSavePassword(false);
        wv.setHorizontalScrollBarEnabled(false);
        wv.setScrollbarFadingEnabled(true);
        wv.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

        // Hardware layers from KitKat on, software layers on older releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            wv.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            wv.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        if (Build.VERSION.SDK_INT >= 21) {// Android API 5.0, 21
            // Compatibility mode lets a secure page load some insecure content.
            ws.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

	@Override
	public void loadUrl(String url) {
		// Only the branch without headers calls handleUrlChange itself; the other branch goes
		// through the header overload, which does, so it runs once per load.
		if(extraHeaders.size() == 0) {
			handleUrlChange(url);
			super.loadUrl(url);
		} else {
			loadUrl(url, extraHeaders);
		}
	}
	
	@Override
	public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
		handleUrlChange(url);
		super.loadUrl(url, additionalHttpHeaders);
	}
	
    public static void addInterceptor(INativeAppInterceptor interceptor) {
        NativeAppBridge.addInterceptor(interceptor);
    }

    public void setInterceptBackKey(boolean interceptBackKey) {
        this.interceptBackKey = interceptBackKey;
    }

    private void handleUrlChange(String url) {
        // Native script URLs leave interceptBackKey as it is; any other URL clears it and sends
        // msg_common_clean_event with a null payload.
        if (!NativeAppBridge.isNativeScript(url)) { // not native call
            interceptBackKey = false;
            Framework.getInstance().getEnvironment().sendMessage("msg_common_clean_event", null);
        }
    }

	class JSInterface {
		
		@JavascriptInterface
		public String prompt(String arg) {
            // WebView calls this on a background thread, not the UI thread, and returns the
            // bridge's string to JavaScript.
            return NativeAppBridge.handleCalls(NativeWebView.this, arg);
		}
	}

	/** Hands the events a page registered for on to that page. */
	public static class EventForwarder extends IResultListener {
		/**
		 * The view is held for as long as this listener is kept.
		 */
		final NativeWebView webView;

		public EventForwarder(NativeWebView webView) {
			this.webView = webView;
		}

		@Override
		public final void onResult(Bundle event) {
			NativeAppBridge.fireEvent(this.webView, event);
		}
	}
	
}
