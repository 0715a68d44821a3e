/*
 * Default render client that checks a render request, defers the work to a RenderTask, and turns
 * page events into IRenderListener callbacks. render checks arguments and network and keeps the
 * context and options for reload. It then passes the task to the listener's preload hook, or runs
 * it at once when no listener is set. The fields are shared with RenderTask, which replaces
 * weexPage and currentUrl. Errors and degrades reach the caller only through the listener.
 */
package com.zendavo.aligameweex.render;

import android.content.Context;
import android.text.TextUtils;

import com.zendavo.aligameweex.util.NetworkUtils;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.utils.WXLogUtils;
import com.uc.weex.page.IPageListener;
import com.uc.weex.page.WeexPage;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

/**
 * 基础渲染客户端
 */
public final class WeexRenderClient implements INorrirelWXRenderClient, IPageListener, WeexPage.OnExceptionListener {

    IRenderListener renderListener;
    WeexPage weexPage;
    String currentUrl;
    private RenderOptions renderOptions;
    Context mContext;

    @Override
    public final void render(Context context, RenderOptions options) {
        // Rejects before storing anything, so a failed call leaves the previous options for
        // reload.
        if (context == null || options == null || TextUtils.isEmpty(options.url)) {
            if (renderListener != null) {
                renderListener.onWXException("wx_user_parameter_error", "context or render parameter should not be null");
            }
            return;
        }
        renderOptions = options;
        mContext = context;
        // The network check comes before URL resolution, so assets and file URLs are refused
        // offline too.
        if (!NetworkUtils.isNetworkEnable(context)) {
            if (renderListener != null) {
                renderListener.onWXException("wx_network_error", "network not available!");
            }
            return;
        }

        Runnable task = new RenderTask(this, options);

        if (renderListener != null) {
            renderListener.onWXPreload(options, new PreloadCompleteCallback(this, task));
        } else {
            task.run();
        }
    }

    @Override
    public final void reload() {
        destroyPage();
        // Uses the options RenderTask already rewrote to the resolved URL. After destroy() they
        // are null, and render reports a parameter error instead.
        render(mContext, renderOptions);
    }

    @Override
    public final void destroy() {
        destroyPage();
        // Clearing currentUrl leaves the next relative URL with no base.
        renderOptions = null;
        currentUrl = null;
    }

    @Override
    public final void fireEvent(String key, Map<String, Object> data) {
        if (weexPage != null) weexPage.fireEvent(key, data);
    }

    @Override
    public final void setRenderListener(IRenderListener listener) {
        this.renderListener = listener;
    }


    static String resolveUrl(String url, String base) {
        String realUrl = null;
        if (url.startsWith("http") || url.startsWith("file") || url.startsWith("assets")) {
            realUrl = url;
        } else {
            String[] urls = url.split("/");
            String first = null;
            if (urls != null && urls.length > 0) {
                first = urls[0];
            }
            if (".".equals(first) || "..".equals(first)) {
                try {
                    URL baseUrl = new URL(base);
                    realUrl = new URL(baseUrl, url).toString();
                } catch (MalformedURLException urle) {
                    // URL knows no assets scheme, so the path after "assets://" is resolved as a file path
                    if (base != null && base.startsWith("assets://")) {
                        try {
                            realUrl = "assets://" + new URL(new URL("file:///" + base.substring("assets://".length())), url).getFile().substring(1);
                        } catch (MalformedURLException e) {
                            // skip log url error
                        }
                    }
                }
            } else if ("".equals(first)) {
                return "assets:/" + url;
            } else {
                return "assets://" + url;
            }
        }
        return realUrl;
    }

    final void destroyPage() {
        // Only a live page triggers onWXDestroyed, so repeated calls notify once.
        if (weexPage != null) {
            weexPage.destroy();
            weexPage = null;
            if (renderListener != null) {
                renderListener.onWXDestroyed();
            }
        }
    }

    @Override
    public final boolean openUrl(String uri, WeexPage page) {
        return false;
    }

    @Override
    public final boolean onJsApiInvoke(String service, String params, JSCallback callback, WeexPage page) {
        return false;
    }

    @Override
    public final void exit(WeexPage page) {
    }

    @Override
    public final void onViewCreated(WeexPage page) {
        WXLogUtils.d("NorrirelWXRenderClient", "into--[onRefreshSuccess]");
        if (renderListener != null) {
            renderListener.onWXRenderSuccess();
        }
    }


    @Override
    public final void onException(String errCode, String msg) {
        WXLogUtils.d("NorrirelWXRenderClient", "into--[onException] errCode:" + errCode + " msg:" + msg);
        boolean needDegrade = false;
        if (!TextUtils.isEmpty(errCode) && errCode.contains("|")) {
            if (TextUtils.equals("1", errCode.substring(0, errCode.indexOf("|")))) {
                needDegrade = true;
            }
        } else {
            if (TextUtils.equals(errCode, "wx_user_intercept_error") && TextUtils.equals(msg, "degradeToH5")) {
                needDegrade = true;
            }
        }
        if (renderListener != null) {
            if (needDegrade) {
                renderListener.onWXDegrade(errCode, msg);
            } else {
                renderListener.onWXException(errCode, msg);
            }
        }
    }
}
