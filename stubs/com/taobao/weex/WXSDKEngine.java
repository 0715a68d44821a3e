/* Stand-in for the Weex SDK (a JS renderer on native engines that cannot be had here): called members only. */
package com.taobao.weex;

import android.app.Application;

import com.taobao.weex.bridge.WXModuleManager;
import com.taobao.weex.common.WXModule;
import com.taobao.weex.ui.IFComponentHolder;
import com.taobao.weex.ui.SimpleComponentHolder;
import com.taobao.weex.ui.component.WXComponent;

import java.util.HashMap;
import java.util.Map;

/** Engine start and the registries of custom options, components and modules. */
public class WXSDKEngine {
    static final Map<String, String> customOptions = new HashMap<>();
    static final Map<String, IFComponentHolder> components = new HashMap<>();

    /**
     * Only records the application and the adapter config, unlike Weex's initialize, which also
     * starts the JS framework and registers the built-in components and modules.
     */
    public static synchronized void initialize(Application application, InitConfig config) {
        WXEnvironment.sApplication = application;
        WXSDKManager.getInstance().setInitConfig(config);
    }

    public static void addCustomOptions(String key, String value) {
        customOptions.put(key, value);
    }

    public static Map<String, String> getCustomOptions() {
        return customOptions;
    }

    public static boolean registerComponent(String type, Class<? extends WXComponent> clazz) {
        return registerComponent(new SimpleComponentHolder(clazz), false, type);
    }

    public static boolean registerComponent(IFComponentHolder holder, boolean appendTree, String... names) {
        if (holder == null || names == null) {
            return false;
        }
        for (String name : names) {
            components.put(name, holder);
        }
        return true;
    }

    public static IFComponentHolder getComponent(String type) {
        return components.get(type);
    }

    public static boolean registerModule(String moduleName, Class<? extends WXModule> moduleClass) {
        return WXModuleManager.registerModule(moduleName, moduleClass);
    }
}
