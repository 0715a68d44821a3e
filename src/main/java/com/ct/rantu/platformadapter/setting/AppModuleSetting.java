/*
 * Module setting whose init does nothing and reports success.
 */
package com.ct.rantu.platformadapter.setting;

import com.vellatia.commonlibrary.setting.ModuleSetting;

public final class AppModuleSetting extends ModuleSetting {
    @Override
    public final boolean init() {
        return true;
    }
}
