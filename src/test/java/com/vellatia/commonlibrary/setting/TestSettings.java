package com.vellatia.commonlibrary.setting;

/**
 * Fills the stat settings slot as the start does (AdapterRegistry), for tests that run without
 * the app's start: StatLog reads it when it loads.
 */
public final class TestSettings {

    public static void setStatSetting() {
        StatSetting setting = new StatSetting() {
            @Override
            public boolean init() {
                return true;
            }

            @Override
            public String getStatAppId() {
                return "";
            }

            @Override
            public String getStatChannel() {
                return "";
            }
        };
        EnvSetting.setInstance(setting);
        StatSetting.setStatSetting(setting);
    }
}
