/* Stand-in for the UC Weex page engine (a wrapper of the Weex SDK on native engines that cannot be had here); its internal names are descriptive. */
package com.uc.weex.page;

import android.content.Context;

import com.taobao.weex.common.WXRenderStrategy;
import com.uc.weex.bundle.BundleLoadTask;
import com.uc.weex.bundle.BundleManager;

/** A page that loads and renders its URL itself once the engine is ready. */
public class UrlPage extends WeexPage {
    public UrlPage(Context context, WeexPageEngine engine) {
        super(context, engine, WXRenderStrategy.APPEND_ASYNC);
    }

    public void renderUrl(String url, PageConfig config) {
        BundleManager manager = BundleManager.getInstance();
        manager.post(new BundleLoadTask(manager, BundleLoadTask.URL, url, new BundleLoadCallback(engine, this, config)));
    }
}
