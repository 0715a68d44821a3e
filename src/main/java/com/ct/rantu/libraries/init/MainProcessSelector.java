/*
 * Process selector that accepts a process only when ProcessHelper reports it as the main process.
 */
package com.ct.rantu.libraries.init;

import com.ct.rantu.libraries.init.initlib.IProcessSelector;
import com.ct.rantu.platformadapter.setting.ProcessHelper;

final class MainProcessSelector implements IProcessSelector {
    @Override
    public final boolean isSelectedProcess() {
        return ProcessHelper.getInstance().isMainProcess();
    }
}
