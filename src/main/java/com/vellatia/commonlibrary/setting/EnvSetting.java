/*
 * Global holder for environment values: public static fields any code may read or set directly,
 * plus one registered EnvSetting that getInstance returns. setInstance must be called with a
 * subclass before getInstance.
 */
package com.vellatia.commonlibrary.setting;

import android.content.Context;
import android.text.TextUtils;

/**
 * 环境设置类，保存一些常见的环境变量
 */
public abstract class EnvSetting {
    /**
     * Separate from the same-named private slots in the subclasses; only setInstance writes this
     * one.
     */
    private static EnvSetting sInstance;

    public static String channel;
    public static String processName;

    protected static String version;
    public static Context context = null;

    // 是否开启调试模式
    public static boolean debug = false;
    public static boolean featureEnabled = true;

    public static boolean networkEnabled = false;

    /**
     * Fills this setting's values once its slot is set (AdapterRegistry.register); the result is
     * not read.
     */
    public abstract boolean init();

    /**
     * Throws rather than return null when nothing, or null, was stored.
     */
    public static EnvSetting getInstance() {
        if (sInstance == null) {
            throw new NullPointerException("[EnvSetting] sInstance is null");
        }
        return sInstance;
    }

    public static final void setInstance(EnvSetting instance) {
        sInstance = instance;
    }

    public static Context getContext() {
        return context;
    }

    public static String getProcessName() {
        return processName;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static boolean isFeatureEnabled() {
        return featureEnabled;
    }

    /**
     * Fetched once from the registered instance into the static version field, which every
     * subclass shares; an empty fetched value throws.
     */
    public String getVersion() {
        if (version == null) {
            version = sInstance.getVersion();
            if (TextUtils.isEmpty(version)) {
                throw new NullPointerException("version is empty.");
            }
        }
        return version;
    }
}
