/*
 * Normal-flow init step, registered for the main process, that registers a new DownloadReceiver on
 * the application instance, using the intent filter that DownloadReceiver itself supplies.
 */
package com.ct.rantu.libraries.init;

import com.ct.rantu.business.download.DownloadReceiver;
import com.ct.rantu.business.launcher.LauncherApplication;
import com.ct.rantu.libraries.init.initlib.IInitTask;

final class DownloadReceiverTask implements IInitTask {
    final NormalInitTaskFlow flow;

    DownloadReceiverTask(NormalInitTaskFlow flow) {
        this.flow = flow;
    }

    @Override
    public final void execute() {

        DownloadReceiver downloadReceiver = new DownloadReceiver();
        LauncherApplication.getInstance().registerReceiver(downloadReceiver, DownloadReceiver.intentFilter());
    }
}
