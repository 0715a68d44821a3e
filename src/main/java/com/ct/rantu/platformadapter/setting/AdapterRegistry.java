/*
 * Installs the app's setting adapters into the common library's setting singletons in a fixed
 * order: SDK config first, then stat, util, thread and module settings. register passes each
 * adapter to the matching static setter, then calls its init and appends it to a static list. Both
 * methods are synchronized on the class.
 */
package com.ct.rantu.platformadapter.setting;

import com.vellatia.commonlibrary.setting.EnvSetting;
import com.vellatia.commonlibrary.setting.ModuleSetting;
import com.vellatia.commonlibrary.setting.StatSetting;
import com.vellatia.commonlibrary.setting.ThreadSetting;
import com.vellatia.commonlibrary.setting.UtilSetting;

import java.util.ArrayList;
import java.util.List;

public final class AdapterRegistry {
    /**
     * Every registered setting ends up here; entries are only ever added.
     */
    private static final List<EnvSetting> adapters = new ArrayList<>();

    public static synchronized boolean registerAll() {
        register(new AppSdkConfig());
        register(new AppStatSetting());
        register(new AppUtilSetting());
        register(new AppThreadSetting());
        register(new AppModuleSetting());
        return true;
    }

    private static synchronized boolean register(EnvSetting setting) {
        // AppSdkConfig is tested first and goes only to EnvSetting.setInstance; a setting matching
        // no branch is still initialized and listed.
        if (setting instanceof AppSdkConfig) {
            EnvSetting.setInstance(setting);
        } else if (setting instanceof StatSetting) {
            StatSetting.setStatSetting((StatSetting) setting);
        } else if (setting instanceof UtilSetting) {
            UtilSetting.setUtilSetting((UtilSetting) setting);
        } else if (setting instanceof ThreadSetting) {
            ThreadSetting.setThreadSetting((ThreadSetting) setting);
        } else if (setting instanceof ModuleSetting) {
            ModuleSetting.setModuleSetting((ModuleSetting) setting);
        }
        // init runs after the setter, so the instance is already installed while it initializes;
        // its boolean result is not checked.
        setting.init();
        adapters.add(setting);
        return true;
    }
}
