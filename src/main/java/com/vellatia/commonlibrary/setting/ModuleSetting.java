/*
 * Keeps a ModuleSetting in a static slot of its own, apart from EnvSetting's.
 */
package com.vellatia.commonlibrary.setting;

public abstract class ModuleSetting extends EnvSetting {
    private static ModuleSetting sInstance;

    public static void setModuleSetting(ModuleSetting o) {
        sInstance = o;
    }
}
