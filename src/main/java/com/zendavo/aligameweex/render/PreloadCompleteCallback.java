/*
 * Passed to onWXPreload. When the listener reports completion, it runs the stored render task,
 * which keeps the options it was built with rather than those passed back.
 */
package com.zendavo.aligameweex.render;

final class PreloadCompleteCallback implements INorrirelWXRenderClient.OnPreloadCallback {

    final WeexRenderClient owner;
    final Runnable callback;

    PreloadCompleteCallback(WeexRenderClient owner, Runnable callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onPreloadComplete(INorrirelWXRenderClient.RenderOptions options) {
        callback.run();
    }
}
