/* Stand-in for the Weex SDK (a JS renderer on native engines that cannot be had here): called members only. */
package com.taobao.weex;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.taobao.weex.adapter.IWXImgLoaderAdapter;
import com.taobao.weex.adapter.IWXUserTrackAdapter;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.bridge.WXBridgeManager;
import com.taobao.weex.bridge.WXModuleManager;
import com.taobao.weex.common.WXErrorCode;
import com.taobao.weex.common.WXPerformance;
import com.taobao.weex.common.WXRenderStrategy;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.view.WXScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One rendered page. render() runs the bundle's JS (WXBridgeManager): an empty bundle or a JS
 * error is a render failure, otherwise the page gets a root container (a scroll view in a frame)
 * and render success, both reported to the registered IWXRenderListener.
 */
public class WXSDKInstance {
    public String mInstanceId;
    private final Context mContext;
    private IWXRenderListener mRenderListener;
    private FrameLayout mRenderContainer;
    private View mRootView;
    private int mMaxDeepLayer;
    private boolean destroyed;
    private final Map<String, List<JSCallback>> globalEvents = new HashMap<>();

    public WXSDKInstance(Context context) {
        mContext = context;
        mInstanceId = WXSDKManager.getInstance().generateInstanceId();
    }

    public Context getContext() {
        return mContext;
    }

    public String getInstanceId() {
        return mInstanceId;
    }

    public void registerRenderListener(IWXRenderListener listener) {
        mRenderListener = listener;
    }

    public void render(String pageName, String template, Map<String, Object> options, String jsonInitData, WXRenderStrategy flag) {
        WXSDKManager.getInstance().addInstance(this);
        long start = System.currentTimeMillis();
        if (TextUtils.isEmpty(template)) {
            reportFailure(WXErrorCode.WX_ERR_JSBUNDLE_EMPTY.getErrorCode(), WXErrorCode.WX_ERR_JSBUNDLE_EMPTY.getErrorMsg());
            return;
        }
        String jsError = WXBridgeManager.getInstance().createInstance(mInstanceId, template, options, jsonInitData);
        if (jsError != null) {
            reportFailure(WXErrorCode.WX_ERR_JS_EXECUTE.getErrorCode(), jsError);
            return;
        }
        // The container holds only an empty scroll view: unlike Weex, nothing the page's JS does
        // becomes a native component, and everything runs on the caller's thread.
        mRenderContainer = new FrameLayout(mContext);
        mRootView = new WXScrollView(mContext);
        mRenderContainer.addView(mRootView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (mRenderListener != null) {
            mRenderListener.onViewCreated(this, mRenderContainer);
            // The new container has not been laid out yet, so both sizes given here are 0; Weex
            // reports the rendered size.
            mRenderListener.onRenderSuccess(this, mRenderContainer.getWidth(), mRenderContainer.getHeight());
        }
        Object bundleUrl = options == null ? null : options.get("bundleUrl");
        WXPerformance performance = new WXPerformance();
        performance.pageName = bundleUrl == null ? pageName : String.valueOf(bundleUrl);
        performance.errCode = WXErrorCode.WX_SUCCESS.getErrorCode();
        performance.getMeasureMap().put("templateLoadSize", (double) template.length());
        performance.getMeasureMap().put("totalTime", (double) (System.currentTimeMillis() - start));
        commitUserTrack("load", performance);
    }

    private void reportFailure(String errCode, String msg) {
        WXPerformance performance = new WXPerformance();
        performance.errCode = errCode;
        performance.setErrMsg(msg);
        commitUserTrack("jsBridge", performance);
        if (mRenderListener != null) {
            mRenderListener.onException(this, errCode, msg);
        }
    }

    private void commitUserTrack(String type, WXPerformance performance) {
        IWXUserTrackAdapter adapter = WXSDKManager.getInstance().getIWXUserTrackAdapter();
        if (adapter != null) {
            adapter.commit(mContext, null, type, performance, null);
        }
    }

    public View getContainerView() {
        return mRenderContainer;
    }

    public View getRootView() {
        return mRootView;
    }

    public WXComponent getRootComponent() {
        // Always null in this stub, unlike Weex, which gives the page's root component once it is
        // rendered.
        return null;
    }

    public void setMaxDeepLayer(int layer) {
        mMaxDeepLayer = layer;
    }

    public void setSize(int width, int height) {
        if (mRenderContainer != null && width > 0 && height > 0) {
            ViewGroup.LayoutParams params = mRenderContainer.getLayoutParams();
            if (params != null) {
                params.width = width;
                params.height = height;
                mRenderContainer.setLayoutParams(params);
            }
        }
    }

    public IWXImgLoaderAdapter getImgLoaderAdapter() {
        return WXSDKManager.getInstance().getIWXImgLoaderAdapter();
    }

    public synchronized void addEventListener(String eventName, JSCallback callback) {
        List<JSCallback> callbacks = globalEvents.get(eventName);
        if (callbacks == null) {
            callbacks = new ArrayList<>();
            globalEvents.put(eventName, callbacks);
        }
        callbacks.add(callback);
    }

    public synchronized void removeEventListener(String eventName) {
        globalEvents.remove(eventName);
    }

    /** Hands a global event to the page's listeners of the "globalEvent" module. */
    public void fireGlobalEventCallback(String eventName, Map<String, Object> params) {
        List<JSCallback> callbacks;
        synchronized (this) {
            callbacks = globalEvents.get(eventName);
            callbacks = callbacks == null ? null : new ArrayList<>(callbacks);
        }
        if (callbacks != null) {
            for (JSCallback callback : callbacks) {
                callback.invokeAndKeepAlive(params);
            }
        }
    }

    /**
     * These lifecycle calls are empty here; Weex passes them on to the page's modules and
     * components.
     */
    public void onActivityCreate() {
    }

    public void onActivityStart() {
    }

    public void onActivityPause() {
    }

    public void onActivityResume() {
    }

    public void onActivityStop() {
    }

    public void onActivityDestroy() {
        destroy();
    }

    public void destroy() {
        if (!destroyed) {
            destroyed = true;
            WXModuleManager.destroyInstanceModules(mInstanceId);
            WXSDKManager.getInstance().removeInstance(mInstanceId);
            mRenderListener = null;
            synchronized (this) {
                globalEvents.clear();
            }
        }
    }
}
