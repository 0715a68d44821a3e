/* Stand-in for the UC Weex page engine (a wrapper of the Weex SDK on native engines that cannot be had here); its internal names are descriptive. */
package com.uc.weex.page;

/** A URL page's render that waits in the engine's queue until the engine is ready. */
public class PendingRender implements Runnable {
    final WeexPageEngine engine;
    final UrlPage page;
    final String url;
    final PageConfig config;

    public PendingRender(WeexPageEngine engine, UrlPage page, String url, PageConfig config) {
        this.engine = engine;
        this.page = page;
        this.url = url;
        this.config = config;
    }

    @Override
    public void run() {
        page.renderUrl(url, config);
    }
}
