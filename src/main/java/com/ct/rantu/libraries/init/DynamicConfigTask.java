/*
 * Normal-flow init step, registered for every process, that asks the dynamic-config loader to
 * fetch config newer than its last recorded check, with a ConfigUpdateHandler receiving the
 * result.
 */
package com.ct.rantu.libraries.init;

import com.ct.rantu.libraries.dynamicconfig.ConfigLoader;
import com.ct.rantu.libraries.dynamicconfig.ConfigUpdateHandler;
import com.ct.rantu.libraries.dynamicconfig.DynamicConfigCenter;
import com.ct.rantu.libraries.init.initlib.IInitTask;

/**
 * 动态配置的更新
 */
final class DynamicConfigTask implements IInitTask {
    final NormalInitTaskFlow flow;

    DynamicConfigTask(NormalInitTaskFlow flow) {
        this.flow = flow;
    }

    @Override
    public final void execute() {
        ConfigLoader configManager = DynamicConfigCenter.getInstance().loader;
        // A missing timestamp reads as 0, so the first run passes 0 as the last check time.
        long lastCheckTime = configManager.preferences.getLong("prefs_dynamic_config_last_check_time", 0L);
        configManager.loadConfig(lastCheckTime, new ConfigUpdateHandler(configManager));
    }
}
