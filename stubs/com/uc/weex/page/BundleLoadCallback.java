/* Stand-in for the UC Weex page engine (a wrapper of the Weex SDK on native engines that cannot be had here); its internal names are descriptive. */
package com.uc.weex.page;

import com.taobao.weex.WXSDKManager;
import com.taobao.weex.common.WXErrorCode;

/** Hears how a page's bundle load ended and renders the page, or reports the failure, on the main thread. */
public class BundleLoadCallback {
    final WeexPageEngine engine;
    final WeexPage page;
    final PageConfig config;

    public BundleLoadCallback(WeexPageEngine engine, WeexPage page, PageConfig config) {
        this.engine = engine;
        this.page = page;
        this.config = config;
    }

    public void onLoaded(final String bundle) {
        WXSDKManager.getInstance().postOnUiThread(new Runnable() {
            @Override
            public void run() {
                page.render(bundle, config);
            }
        }, 0);
    }

    public void onFailed(final String msg) {
        WXSDKManager.getInstance().postOnUiThread(new Runnable() {
            @Override
            public void run() {
                page.notifyException(WXErrorCode.WX_ERR_JSBUNDLE_EMPTY.getErrorCode(), msg);
            }
        }, 0);
    }
}
