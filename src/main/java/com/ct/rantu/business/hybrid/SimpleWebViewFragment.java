/*
 * Shows a web page loaded from the "url" argument in a NativeWebView, with a progress bar and the
 * page title in the toolbar. The static block registers the three interceptors with NativeWebView
 * once, when the class is initialized. Back goes first to the page if it asked to intercept back,
 * then to the web history, and only then to the fragment. Notifications can close this fragment or
 * set its title. The web view is destroyed in onDestroy.
 */
package com.ct.rantu.business.hybrid;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import cn.brivovia.genericframework.basic.Notification2;
import cn.brivovia.genericframework.basic.RegisterNotifications;
import cn.brivovia.genericframework.hybrid.NativeAppBridge;
import cn.brivovia.genericframework.ui.NativeWebView;

import com.ct.rantu.R;
import com.ct.rantu.business.hybrid.interceptors.BackKeyInterceptor;
import com.ct.rantu.business.hybrid.interceptors.CloseWindowInterceptor;
import com.ct.rantu.business.hybrid.interceptors.OpenWindowInterceptor;
import com.ct.rantu.business.widget.toolbar.NoOpToolBarListener;
import com.ct.rantu.platformadapter.gundam.SimpleFragment;

import java.util.HashMap;

/**
 * 通用 H5 页面：PageRouter 以参数 "url" 打开。页面通过 NativeApp 调用 Native 能力（NativeWebView -> NativeAppBridge -> 各
 * NativeApp* controller），打开 / 关闭窗口与返回键拦截由 interceptors 处理。
 */
@RegisterNotifications({"ntf_common_set_title", "nty_common_close_window"})
public class SimpleWebViewFragment extends SimpleFragment {

    static {
        // A static block runs only once, not for each fragment, so opening more pages does not
        // register the interceptors again.
        NativeWebView.addInterceptor(new OpenWindowInterceptor());
        NativeWebView.addInterceptor(new CloseWindowInterceptor());
        NativeWebView.addInterceptor(new BackKeyInterceptor());
    }

    NativeWebView mWebView;
    ProgressBar mProgressBar;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_simple_webview;
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        subToolBar.setLeftSlot1(R.raw.r2_toolbar_arrow_left);
        subToolBar.setActionListener(new NoOpToolBarListener() {
            @Override
            public void onLeft1SlotClick(View view) {
                // False means neither the page, nor the web history, nor the superclass handled
                // back, so the toolbar arrow leaves through goBack.
                if (!onBackPressed()) {
                    goBack();
                }
            }
        });
    }

    @Override
    public void initView() {
        mProgressBar = findView(R.id.progress_bar);
        mWebView = findView(R.id.web_view);
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setProgress(newProgress);
                // At 100 the bar slides right by its own width and gets ProgressHideListener. Any
                // lower value, such as 10 when a new page starts, makes it visible again.
                if (newProgress >= 100) {
                    mProgressBar.animate().translationX(mProgressBar.getWidth())
                            .setListener(new ProgressHideListener(SimpleWebViewFragment.this));
                } else {
                    mProgressBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                subToolBar.setTitle(title);
            }
        });
        // A missing or empty url loads nothing and leaves the view blank.
        String url = getBundleArguments().getString("url");
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public boolean onBackPressed() {
        // While the page has set interceptBackKey, back is sent to the page as a
        // msg_common_intercept_back event and reported as handled, so neither the history nor the
        // fragment reacts.
        if (mWebView != null && mWebView.interceptBackKey) {
            Bundle event = new Bundle();
            event.putString("type", "msg_common_intercept_back");
            NativeAppBridge.fireEvent(mWebView, event);
            return true;
        }
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public void onNotify(Notification2 notification) {
        // Both branches read extras, so a notification without extras is ignored, as is one that
        // arrives before initView has created the view.
        if (mWebView == null || notification.extras == null) {
            return;
        }
        if ("nty_common_close_window".equals(notification.mId)) {
            // The notification carries the identity hash of the web view that asked to close. Only
            // the fragment that owns that view pops, even when several are open.
            if (notification.extras.getInt("webview_identity") == System.identityHashCode(mWebView)) {
                popBackStack();
            }
        } else if ("ntf_common_set_title".equals(notification.mId) && !notification.extras.containsKey("instanceId")) {
            // 带 instanceId 的是 weex 页面的标题
            HashMap args = (HashMap) notification.extras.getSerializable("args");
            // Missing args clear the title to null.
            subToolBar.setTitle(args != null ? (String) args.get("value") : null);
        }
    }

    @Override
    public void onDestroy() {
        // Null when initView never ran.
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
