/* Stand-in for the UC Weex page engine (a wrapper of the Weex SDK on native engines that cannot be had here); its internal names are descriptive. */
package com.uc.weex.page;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.taobao.weex.IWXRenderListener;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXRenderStrategy;

import java.util.Map;

/**
 * One page: a Weex instance and the root view its content goes into. Render results reach
 * pageListener (view created) and exceptionListener (failures).
 */
public abstract class WeexPage implements IWXRenderListener {
    public interface OnExceptionListener {
        void onException(String errCode, String msg);
    }

    public IPageListener pageListener;
    public OnExceptionListener exceptionListener;
    public OnExceptionListener mExceptionHandler;
    public final View rootView;
    final WeexPageEngine engine;
    final WXRenderStrategy renderStrategy;
    private final WXSDKInstance instance;

    WeexPage(Context context, WeexPageEngine engine, WXRenderStrategy renderStrategy) {
        this.engine = engine;
        this.renderStrategy = renderStrategy;
        this.rootView = new FrameLayout(context);
        this.instance = new WXSDKInstance(context);
        this.instance.registerRenderListener(this);
    }

    public WXSDKInstance getInstance() {
        return instance;
    }

    void render(String bundle, PageConfig config) {
        instance.render(config.name, bundle, config.params, null, renderStrategy);
    }

    public void fireEvent(String key, Map<String, Object> data) {
        instance.fireGlobalEventCallback(key, data);
    }

    public void destroy() {
        instance.destroy();
        ((FrameLayout) rootView).removeAllViews();
        engine.pages.remove(this);
    }

    void notifyException(String errCode, String msg) {
        if (exceptionListener != null) {
            exceptionListener.onException(errCode, msg);
        }
        if (mExceptionHandler != null) {
            mExceptionHandler.onException(errCode, msg);
        }
    }

    @Override
    public void onViewCreated(WXSDKInstance sdkInstance, View view) {
        ((FrameLayout) rootView).addView(view);
    }

    @Override
    public void onRenderSuccess(WXSDKInstance sdkInstance, int width, int height) {
        if (pageListener != null) {
            pageListener.onViewCreated(this);
        }
    }

    @Override
    public void onRefreshSuccess(WXSDKInstance sdkInstance, int width, int height) {
    }

    @Override
    public void onException(WXSDKInstance sdkInstance, String errCode, String msg) {
        notifyException(errCode, msg);
    }
}
