/* Stand-in for the Weex SDK (a JS renderer on native engines that cannot be had here): called members only. */
package com.taobao.weex;

import android.os.Handler;
import android.os.Looper;

import com.taobao.weex.adapter.IWXHttpAdapter;
import com.taobao.weex.adapter.IWXImgLoaderAdapter;
import com.taobao.weex.adapter.IWXJSExceptionAdapter;
import com.taobao.weex.adapter.IWXUserTrackAdapter;
import com.taobao.weex.adapter.DefaultWXHttpAdapter;
import com.taobao.weex.appfram.navigator.INavigator;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/** Holds the live instances and the adapters the engine was started with. */
public class WXSDKManager {
    private static volatile WXSDKManager instance;
    private final Map<String, WXSDKInstance> instances = new ConcurrentHashMap<>();
    private final AtomicInteger nextInstanceId = new AtomicInteger();
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private InitConfig initConfig = new InitConfig();
    private IWXHttpAdapter defaultHttpAdapter;
    private INavigator navigator;
    private IWXJSExceptionAdapter jsExceptionAdapter;

    public static WXSDKManager getInstance() {
        if (instance == null) {
            synchronized (WXSDKManager.class) {
                if (instance == null) {
                    instance = new WXSDKManager();
                }
            }
        }
        return instance;
    }

    void setInitConfig(InitConfig config) {
        this.initConfig = config == null ? new InitConfig() : config;
    }

    String generateInstanceId() {
        return String.valueOf(nextInstanceId.incrementAndGet());
    }

    void addInstance(WXSDKInstance sdkInstance) {
        instances.put(sdkInstance.getInstanceId(), sdkInstance);
    }

    void removeInstance(String instanceId) {
        instances.remove(instanceId);
    }

    public WXSDKInstance getSDKInstance(String instanceId) {
        return instanceId == null ? null : instances.get(instanceId);
    }

    public void postOnUiThread(Runnable runnable, long delayMillis) {
        // The runnable is posted as given, so an exception it throws reaches the main thread,
        // unlike Weex, which wraps it with WXThread.secure to catch and log the error.
        uiHandler.postDelayed(runnable, delayMillis);
    }

    public IWXImgLoaderAdapter getIWXImgLoaderAdapter() {
        return initConfig.getImgAdapter();
    }

    public IWXUserTrackAdapter getIWXUserTrackAdapter() {
        return initConfig.getUtAdapter();
    }

    public synchronized IWXHttpAdapter getIWXHttpAdapter() {
        if (initConfig.getHttpAdapter() != null) {
            return initConfig.getHttpAdapter();
        }
        if (defaultHttpAdapter == null) {
            defaultHttpAdapter = new DefaultWXHttpAdapter();
        }
        return defaultHttpAdapter;
    }

    public void setNavigator(INavigator navigator) {
        this.navigator = navigator;
    }

    public INavigator getNavigator() {
        return navigator;
    }

    public void setIWXJSExceptionAdapter(IWXJSExceptionAdapter adapter) {
        this.jsExceptionAdapter = adapter;
    }

    public IWXJSExceptionAdapter getIWXJSExceptionAdapter() {
        return jsExceptionAdapter;
    }
}
