/*
 * Normal-flow init step, registered for the main process, that queues a network-typed
 * CrashLogCompressTask for the shared CrashClient, with a label string naming the crash check it
 * runs.
 */
package com.ct.rantu.libraries.init;

import com.vellatia.commonlibrary.thread.ThreadDispatcher;
import com.vellatia.commonlibrary.thread.task.TaskType;
import com.ct.rantu.libraries.crash.CrashClient;
import com.ct.rantu.libraries.crash.CrashLogCompressTask;
import com.ct.rantu.libraries.init.initlib.IInitTask;

/**
 * crash检测
 *
 */
final class CrashCheckTask implements IInitTask {
    final NormalInitTaskFlow flow;

    CrashCheckTask(NormalInitTaskFlow flow) {
        this.flow = flow;
    }

    @Override
    public final void execute() {
        CrashClient client = CrashClient.getInstance();
        ThreadDispatcher.executeTask(new CrashLogCompressTask(client, "className:CrashManager,method:checkAndProcessCrash", TaskType.NETWORK));
    }
}
