/*
 * Stat setting whose init reports success and whose app id and channel are both empty strings.
 */
package com.ct.rantu.platformadapter.setting;

import com.vellatia.commonlibrary.setting.StatSetting;

public final class AppStatSetting extends StatSetting {
    @Override
    public final boolean init() {
        return true;
    }

    @Override
    public final String getStatAppId() {
        return "";
    }

    @Override
    public final String getStatChannel() {
        return "";
    }
}
