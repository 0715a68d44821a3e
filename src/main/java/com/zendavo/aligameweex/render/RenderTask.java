/*
 * Performs the render that WeexRenderClient defers. It resolves options.url against the client's
 * last URL and rewrites the shared options (URL, bundleUrl param, page name). It then tears down
 * the previous page, creates a new one through PageCreator, and wires the client in as its page
 * and exception listener. The listener receives the instance and may wrap the root view before
 * onWXViewCreated. currentUrl is stored last, so only a completed render updates it, and it
 * becomes the base for the next relative URL.
 */
package com.zendavo.aligameweex.render;

import android.text.TextUtils;
import android.view.View;

import java.util.HashMap;

final class RenderTask implements Runnable {

    final WeexRenderClient owner;
    final INorrirelWXRenderClient.RenderOptions options;

    RenderTask(WeexRenderClient owner, INorrirelWXRenderClient.RenderOptions options) {
        this.owner = owner;
        this.options = options;
    }

    @Override
    public final void run() {
        String realUrl = WeexRenderClient.resolveUrl(options.url, owner.currentUrl);
        if (TextUtils.isEmpty(realUrl)) {
            if (owner.renderListener != null) {
                owner.renderListener.onWXException("wx_user_parameter_error", "render url format error!");
            }
            return;
        }
        options.url = realUrl;

        if (options.params == null) {
            options.params = new HashMap<String, Object>();
        }
        options.params.put("bundleUrl", realUrl);

        if (TextUtils.isEmpty(options.pageName)) {
            options.pageName = options.url;
        }
        owner.destroyPage();

        // 创建新的page
        owner.weexPage = PageCreator.getInstance().createPage(owner.mContext, options);
        owner.weexPage.pageListener = owner;
        owner.weexPage.exceptionListener = owner;

        if (owner.renderListener != null) {
            owner.renderListener.onWXCreated(owner.weexPage.getInstance());
            View view = owner.renderListener.onWXCreateView(owner.weexPage.rootView);
            owner.renderListener.onWXViewCreated(view);
        }
        owner.currentUrl = options.url;
    }
}
