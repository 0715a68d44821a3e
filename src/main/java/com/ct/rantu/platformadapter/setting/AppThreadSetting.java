/*
 * Thread setting whose init does nothing and returns true.
 */
package com.ct.rantu.platformadapter.setting;

import com.vellatia.commonlibrary.setting.ThreadSetting;

public final class AppThreadSetting extends ThreadSetting {
    @Override
    public final boolean init() {
        return true;
    }
}
