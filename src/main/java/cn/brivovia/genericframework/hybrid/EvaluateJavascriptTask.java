/*
 * Runnable that evaluates a script in a WebView. runJavascript posts it to the view when called
 * off the main thread, so evaluation happens on the UI thread.
 */
package cn.brivovia.genericframework.hybrid;

import android.webkit.WebView;

final class EvaluateJavascriptTask implements Runnable {
    final WebView view;
    final String script;

    EvaluateJavascriptTask(WebView view, String script) {
        this.view = view;
        this.script = script;
    }

    @Override
    public final void run() {
        NativeAppBridge.evaluateJavascript(view, script);
    }
}
