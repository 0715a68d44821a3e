/*
 * Holds the weex engine's start settings as public fields, and a self-typed builder fills some of
 * them through applyTo. useDP, the drawable, debug, so-loader and web socket adapters, the config
 * adapter and the init config are set only by direct assignment. The map and list fields are final
 * and are merged into, never replaced, so entries from several builders add up.
 */
package com.zendavo.aligameweex.extend;

import android.app.Application;

import com.taobao.weex.InitConfig;
import com.taobao.weex.adapter.IDrawableLoader;
import com.taobao.weex.adapter.IWXDebugAdapter;
import com.taobao.weex.adapter.IWXHttpAdapter;
import com.taobao.weex.adapter.IWXImgLoaderAdapter;
import com.taobao.weex.adapter.IWXSoLoaderAdapter;
import com.taobao.weex.adapter.IWXUserTrackAdapter;
import com.taobao.weex.appfram.navigator.IActivityNavBarSetter;
import com.taobao.weex.appfram.websocket.IWebSocketAdapterFactory;
import com.taobao.weex.ui.IFComponentHolder;
import com.zendavo.aligameweex.extend.adapter.IConfigAdapter;
import com.zendavo.aligameweex.extend.adapter.IEventModuleAdapter;
import com.zendavo.aligameweex.extend.module.EventModule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What the weex engine starts with: the adapters, the custom options, components and modules.
 * A NorrirelConfigBase builder fills it through applyTo.
 */
public class NorrirelExtConfig {
    public Application application;
    public boolean useDP;
    public IWXImgLoaderAdapter imgLoaderAdapter;
    public IWXHttpAdapter httpAdapter;
    public IWXUserTrackAdapter userTrackAdapter;
    public IDrawableLoader drawableLoader;
    public IWXDebugAdapter debugAdapter;
    public IWebSocketAdapterFactory webSocketAdapterFactory;
    public IActivityNavBarSetter activityNavBarSetter;
    public IWXSoLoaderAdapter soLoaderAdapter;
    public List<String> soLibraryNames;
    public IEventModuleAdapter eventModuleAdapter;
    public IConfigAdapter configAdapter;
    public List<String> assetPaths;
    public final Map<String, String> customStrings = new HashMap<>();
    public final Map<String, Class> customComponents = new HashMap<>();
    public final Map<String, Class> customModules = new HashMap<>();
    public final List<ComponentEntry> componentEntries = new ArrayList<>();
    InitConfig initConfig;

    /**
     * A Weex init config that replaces every adapter above; null unless one was given.
     */
    public InitConfig getInitConfig() {
        return initConfig;
    }

    /**
     * A component registered through its holder under one or more tag names.
     */
    public static final class ComponentEntry {
        public final IFComponentHolder holder;
        public final boolean appendTree;
        public final String[] names;

        public ComponentEntry(IFComponentHolder holder, String[] names) {
            this.holder = holder;
            // The only constructor fixes appendTree at false.
            this.appendTree = false;
            // The names array is kept as passed, so later changes to it show in the entry.
            this.names = names;
        }
    }

    /**
     * Collects the settings; applyTo copies them into a config.
     */
    public static class NorrirelConfigBase<T extends NorrirelConfigBase<T>> {
        public Application application;
        public IActivityNavBarSetter navBarSetter;
        public IWXImgLoaderAdapter imageLoader;
        public IWXHttpAdapter httpAdapter;
        public IWXUserTrackAdapter userTrackAdapter;
        public IEventModuleAdapter eventModuleAdapter;
        public List<String> assetPaths;
        public final List<ComponentEntry> components = new ArrayList<>();
        /**
         * Package-private; filled only through addParam and addModule, and read by applyTo.
         */
        final Map<String, String> params = new HashMap<>();
        final Map<String, Class> modules = new HashMap<>();

        /**
         * Returns this cast to T so chained calls keep the subclass type, which holds only when T
         * is that subclass itself; a repeated key overwrites the earlier value.
         */
        public final T addParam(String key, String value) {
            params.put(key, value);
            return (T) this;
        }

        public final T addModule(String name, Class moduleClass) {
            modules.put(name, moduleClass);
            return (T) this;
        }

        /**
         * The event module is registered with its adapter, so a page's openURL reaches it.
         */
        public final void applyTo(NorrirelExtConfig config) {
            // Plain fields are copied as references, so the config shares the builder's assetPaths
            // list and adapters, and a null here clears any value set on the config before.
            config.application = application;
            config.activityNavBarSetter = navBarSetter;
            config.imgLoaderAdapter = imageLoader;
            config.httpAdapter = httpAdapter;
            config.userTrackAdapter = userTrackAdapter;
            config.eventModuleAdapter = eventModuleAdapter;
            config.assetPaths = assetPaths;
            // putAll lets builder entries overwrite config entries under the same key.
            config.customStrings.putAll(params);
            config.customModules.putAll(modules);
            if (eventModuleAdapter != null) {
                // Put after the custom modules, so when an event adapter is set, "event" maps to
                // EventModule even if addModule registered another class under that name.
                config.customModules.put("event", EventModule.class);
            }
            // Entries are appended, not merged, so applying the same builder twice lists each
            // component twice.
            config.componentEntries.addAll(components);
        }
    }
}
