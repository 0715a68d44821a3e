/*
 * Fills the inherited environment fields from the launcher application and ProcessHelper: the
 * feature flag is on in the main process, the network flag is on only for process type 3, and
 * debug is off.
 */
package com.ct.rantu.platformadapter.setting;

import com.vellatia.commonlibrary.setting.EnvSetting;
import com.ct.rantu.business.commdata.VersionInfo;
import com.ct.rantu.business.launcher.LauncherApplication;

public final class AppSdkConfig extends EnvSetting {
    @Override
    public final boolean init() {
        context = LauncherApplication.getInstance();
        featureEnabled = ProcessHelper.getInstance().isMainProcess();
        // Type 3 is what ProcessHelper assigns to a process whose name contains ":channel".
        networkEnabled = ProcessHelper.getInstance().processType == 3;
        processName = ProcessHelper.getInstance().getProcessName();
        channel = "com.ct.rantu.privider";
        debug = false;
        return true;
    }

    @Override
    public final String getVersion() {
        return VersionInfo.getVersion();
    }
}
