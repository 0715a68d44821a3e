/*
 * Runnable that loads a fixed url into a WebView; PageRouter posts it to the main thread, where
 * WebView calls must run.
 */
package com.ct.rantu.libraries.router;

import android.webkit.WebView;

final class LoadUrlTask implements Runnable {
    final WebView webView;
    final String url;

    LoadUrlTask(WebView webView, String url) {
        this.webView = webView;
        this.url = url;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.webView.loadUrl(this.url);
    }
}
