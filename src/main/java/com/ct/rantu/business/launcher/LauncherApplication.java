/*
 * Application class that runs the app-wide startup in a fixed order and records the launch time
 * that LauncherActivity reports on resume. Storage, crash state, shared data and statistics come
 * first, then the framework and its stat hook, platform libraries, the dynamic config center with
 * a one-time load of bundled defaults, and the init flows that LauncherActivity later waits on.
 * SVG drawing, agoo message routing, pull-up interceptors and RismSdk follow. The static instance
 * is set at the start of onCreate and read through getInstance.
 */
package com.ct.rantu.business.launcher;

import android.app.Application;
import android.content.Context;

import cn.brivovia.genericframework.basic.Framework;
import cn.elravo.svg.SVGHelper;
import cn.elravo.svg.SVGLoaders;

import com.norrirel.uikit.tool.DrawableCompat;
import com.vellatia.commonlibrary.thread.ThreadDispatcher;
import com.vellatia.commonlibrary.thread.task.TaskType;
import com.ct.rantu.business.modules.message.ModuleMessageDef;
import com.ct.rantu.business.modules.message.control.MessageDispatcher;
import com.ct.rantu.business.pullup.PullupRegistrar;
import com.ct.rantu.libraries.agoo.control.AgooMsgRouter;
import com.ct.rantu.libraries.common.AppContextHolder;
import com.ct.rantu.libraries.crash.state.AppStateHandler;
import com.ct.rantu.libraries.dynamicconfig.ConfigLoader;
import com.ct.rantu.libraries.dynamicconfig.ConfigStore;
import com.ct.rantu.libraries.dynamicconfig.DynamicConfigCenter;
import com.ct.rantu.libraries.dynamicconfig.NoahConfigNet;
import com.ct.rantu.libraries.dynamicconfig.SaveConfigTask;
import com.ct.rantu.libraries.init.AppInit;
import com.ct.rantu.libraries.init.InitManager;
import com.ct.rantu.libraries.maso.MasoBootstrap;
import com.ct.rantu.libraries.svg.DefaultSvgHelper;
import com.ct.rantu.libraries.svg.adapter.SvgDrawableDelegate;
import com.ct.rantu.platformadapter.gundam.AclogStatDelegate;
import com.ct.rantu.platformadapter.gundam.FrameworkLauncher;
import com.ct.rantu.platformadapter.setting.AdapterRegistry;
import com.uc.base.rism.sdk.RismSdk;

import io.realm.Realm;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class LauncherApplication extends Application {

    /**
     * Set at the start of onCreate; stays null until the application has been created.
     */
    private static LauncherApplication instance;
    /**
     * Wall-clock start time in milliseconds; LauncherActivity.onResume subtracts it from the
     * current time to log launch duration.
     */
    long launchTime;

    public static LauncherApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        launchTime = System.currentTimeMillis();

        AdapterRegistry.registerAll();

        // 优先初始化必要的几个
        Realm.init(this);
        AppStateHandler.getInstance().onAppStart(this);
        AppInit.initCommData(this);
        AppInit.initStatistics();

        FrameworkLauncher.init(this);
        //设置aclog hook
        Framework.getInstance().setStatDelegate(new AclogStatDelegate());

        //平台基础库初始化
        AppInit.initPlatformLib(this);

        NoahConfigNet configNet = new NoahConfigNet();
        // Creates the global DynamicConfigCenter and keeps its loader for the local config check
        // below.
        ConfigLoader configLoader = (DynamicConfigCenter.instance = new DynamicConfigCenter(this, configNet)).loader;
        // Time of the last config check as saved in preferences; it defaults to 0 on first run, so
        // any positive bundled time triggers a load.
        long lastCheckTime = configLoader.preferences.getLong("prefs_dynamic_config_last_check_time", 0L);
        long configTime = 0L;
        try {
            // The asset holds a time as text; if it is missing or not a number, configTime stays
            // 0, and with the default stored value of 0 the defaults are not loaded.
            configTime = Long.valueOf(ConfigLoader.readAssetText(configLoader.mContext,
                    ConfigLoader.LAST_CHECK_TIME_PATH, "UTF-8"));
        } catch (Exception e) {
            // 读取失败按0处理
        }
        // 本地配置比上次检查时间新时，载入本地配置
        if (configTime > lastCheckTime) {
            ConfigStore configStore = configLoader.store;
            HashMap<String, String> localConfig = configLoader.loadDefaultConfig();
            if (localConfig != null) {
                Set<Map.Entry<String, String>> entries = localConfig.entrySet();
                // Entries go straight into the store's in-memory cache; SaveConfigTask is given
                // the same entries and runs as an IO task to persist them.
                for (Map.Entry entry : entries) {
                    ((HashMap) configStore.cache).put(entry.getKey(), entry.getValue());
                }
                ThreadDispatcher.executeTask(new SaveConfigTask(configStore,
                        "className:DynamicConfig,method:setLocalConfig", TaskType.IO, entries));
            }
            // Saving the bundled time makes the same defaults load only once: a stored 100 and an
            // asset time of 200 load now and store 200, and on the next start 200 > 200 fails.
            configLoader.saveLastCheckTime(configTime);
        }

        AppContextHolder.setContext(instance);
        MasoBootstrap.init(instance);
        MasoBootstrap.start(instance);

        // 启动所有 initlib flow
        InitManager.startInitFlows(this);

        SVGHelper.init(this);
        DrawableCompat.setDelegate(new SvgDrawableDelegate());
        SVGLoaders.register(new DefaultSvgHelper());

        // Sends agoo messages for every module type in ModuleMessageDef.messageTypes to
        // MessageDispatcher; the launcher delegate registers separately for the pull-up module.
        AgooMsgRouter.getInstance().addObserver(
                ModuleMessageDef.messageTypes, MessageDispatcher.getInstance());

        PullupRegistrar.registerInterceptors();

        // Configuration map for RismSdk, which is initialized with it and only then started.
        Map<String, String> args = new HashMap<>();
        args.put("KEY_WA_APP_ID", "YOUR_WA_APP_ID");
        args.put("KEY_WA_CLUSTER_HOST", "applog.example");
        args.put("KEY_WA_LT", "rism-rantu");
        args.put("KEY_WIRELESS_AUTH_CODE", "YOUR_WIRELESS_AUTH_CODE");
        args.put("KEY_WIRELESS_KEY", "YOUR_WIRELESS_KEY");

        RismSdk.getInstance().initialize(this, args);
        RismSdk.getInstance().start();

    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }
}
