/*
 * Success callback of the download-complete chain, run on the main thread once for each extracted
 * library File.
 */
package com.ct.rantu.platformadapter.weex.controller;

import com.ct.rantu.business.launcher.LauncherApplication;
import com.ct.rantu.platformadapter.weex.WeexInitializer;
import com.ct.rantu.platformadapter.weex.util.WeexLog;
import com.ct.rantu.platformadapter.weex.util.WeexVersionStore;

import rx.functions.Action1;

final class OnCopySuccessAction implements Action1 {
    final WeexController controller;

    OnCopySuccessAction(WeexController controller) {
        this.controller = controller;
    }

    @Override
    public final void call(Object it) {
        WeexLog.debug(WeexController.TAG, "startCopyAndExtractSo init weex config!");
        // Saving this version makes WeexVersionStore.isVersionCurrent() true. The next
        // msg_init_weex_controller, with the .so present, then initializes directly instead of
        // downloading again.
        WeexVersionStore.saveLocalVersion("0.13.0");
        WeexInitializer.initialize(LauncherApplication.getInstance());
    }
}
