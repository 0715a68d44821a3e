/* Stand-in for the UC Weex page engine (a wrapper of the Weex SDK on native engines that cannot be had here); its internal names are descriptive. */
package com.uc.weex.page;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.taobao.weex.WXEnvironment;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.adapter.IWXJSExceptionAdapter;
import com.taobao.weex.appfram.navigator.INavigator;
import com.taobao.weex.common.WXException;
import com.taobao.weex.common.WXJSExceptionInfo;
import com.taobao.weex.utils.WXLogUtils;
import com.uc.weex.IEngineInitAdapter;
import com.uc.weex.IEngineInitListener;
import com.uc.weex.WeexInitConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Starts the Weex SDK through the host's engine delegate, keeps the live pages, and holds URL
 * page renders until the engine is ready. It is the SDK's navigator and JS exception adapter,
 * and hands both on to the pages.
 */
public class WeexPageEngine implements IEngineInitListener, INavigator, IWXJSExceptionAdapter {
    private static final WeexPageEngine instance = new WeexPageEngine();

    public IEngineInitAdapter engineDelegate;
    public WeexInitConfig initConfig;
    public final List<WeexPage> pages = new CopyOnWriteArrayList<>();
    public final List<Runnable> pendingTasks = new ArrayList<>();
    public volatile boolean engineReady;
    static final Map<String, PageConfig> pageConfigs = new ConcurrentHashMap<>();

    public static WeexPageEngine getInstance() {
        return instance;
    }

    /** Keeps a page's config under its name until the page is rendered. */
    public static void addPageConfig(PageConfig config, String name) {
        if (name != null) {
            pageConfigs.put(name, config);
        }
    }

    /** On the first call with true: starts the SDK, has the delegate register its parts, then runs the waiting renders. */
    public void setEngineReady(boolean ready) {
        List<Runnable> waiting;
        synchronized (this) {
            if (!ready || engineReady) {
                return;
            }
            WXSDKEngine.initialize(WXEnvironment.sApplication, initConfig == null ? null : initConfig.toInitConfig());
            if (engineDelegate != null) {
                try {
                    engineDelegate.registerCustomComponent();
                } catch (WXException e) {
                    WXLogUtils.e("registerCustomComponent: " + e.getMessage());
                }
                engineDelegate.onWeexInitFinished(false);
            }
            engineReady = true;
            waiting = new ArrayList<>(pendingTasks);
            pendingTasks.clear();
        }
        for (Runnable task : waiting) {
            task.run();
        }
    }

    @Override
    public void onEngineInitFinished(boolean success) {
        setEngineReady(success);
    }

    @Override
    public boolean push(Activity activity, String param) {
        if (initConfig != null && initConfig.getActivityNavBarSetter() != null && initConfig.getActivityNavBarSetter().push(param)) {
            return true;
        }
        WeexPage top = pages.isEmpty() ? null : pages.get(pages.size() - 1);
        if (top == null || top.pageListener == null) {
            return false;
        }
        JSONObject json = JSON.parseObject(param);
        return json != null && top.pageListener.openUrl(json.getString("url"), top);
    }

    @Override
    public boolean pop(Activity activity, String param) {
        if (initConfig != null && initConfig.getActivityNavBarSetter() != null && initConfig.getActivityNavBarSetter().pop(param)) {
            return true;
        }
        WeexPage top = pages.isEmpty() ? null : pages.get(pages.size() - 1);
        if (top == null || top.pageListener == null) {
            return false;
        }
        top.pageListener.exit(top);
        return true;
    }

    @Override
    public void onJSException(WXJSExceptionInfo exception) {
        for (WeexPage page : pages) {
            if (page.getInstance().getInstanceId().equals(exception.getInstanceId())) {
                page.notifyException(exception.getErrCode(), exception.getException());
            }
        }
    }
}
