/*
 * Supplies three extra fields that the log library can attach to entries, named rom, network and
 * uuid. appenderKeySets lists the keys and getAppenderValue answers each one.
 */
package com.ct.rantu.libraries.aclog;

import android.content.Context;
import android.os.Build;

import com.vellatia.commonlibrary.stat.aclog.IAcLogAppender;
import com.vellatia.commonlibrary.util.NetworkUtil;
import com.vellatia.commonlibrary.util.UniqueIdUtil;
import com.ct.rantu.business.launcher.LauncherApplication;

/**
 * 设备相关信息
 */
public final class DeviceInfoAppender implements IAcLogAppender {
    Context context = LauncherApplication.getInstance();
    private String romDisplay = null;

    @Override
    public final String[] appenderKeySets() {
        return new String[]{"rom", "network", "uuid"};
    }

    @Override
    public final String getAppenderValue(String key) {
        if ("rom".equals(key)) {
            // The ROM string is read once and cached. A null Build.DISPLAY is stored as "", so
            // this key never returns null.
            if (this.romDisplay == null) {
                this.romDisplay = Build.DISPLAY;
                if (this.romDisplay == null) {
                    this.romDisplay = "";
                }
            }
            return this.romDisplay;
        } else if ("network".equals(key)) {
            // network and uuid are looked up again on every call, unlike rom. Any key outside the
            // three returns null.
            return NetworkUtil.getNetworkType(context).name;
        } else if ("uuid".equals(key)) {
            return UniqueIdUtil.getId();
        }
        return null;
    }
}
