/*
 * Normal-flow init step that asks AcLogUploadThread to start its upload thread if needed; the flow
 * reference is stored but never read.
 */
package com.ct.rantu.libraries.init;

import com.ct.rantu.libraries.aclog.AcLogUploadThread;
import com.ct.rantu.libraries.init.initlib.IInitTask;

final class AcLogMonitorTask implements IInitTask {
    final NormalInitTaskFlow flow;

    AcLogMonitorTask(NormalInitTaskFlow flow) {
        this.flow = flow;
    }

    @Override
    public final void execute() {
        AcLogUploadThread.startIfNeeded();
    }
}
