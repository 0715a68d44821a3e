/*
 * Non-key init flow made of eleven named steps: crypto, crash check, activation log, AcLog upload
 * thread, upload engine, download receiver, Agoo and notification status, dynamic config, game
 * service messages, monkey testing, and channel setup. Steps given the main-process selector are
 * limited to the main process, and the rest use the all-process selector.
 */
package com.ct.rantu.libraries.init;

import android.content.Context;

/**
 * 非关键初始化
 *
 */
public final class NormalInitTaskFlow extends RootInitTaskFlow {

    public NormalInitTaskFlow(Context context) {
        super("NormalInitTaskFlow");
        addTask("initWirelessGuard", new WirelessGuardTask(this, context), InitManager.allProcessSelector);
        addTask("checkAndProcessCrash", new CrashCheckTask(this), InitManager.mainProcessSelector);
        addTask("statActivateLog", new ActivateLogTask(this, context), InitManager.mainProcessSelector);
        addTask("acLogMonitorThread", new AcLogMonitorTask(this), InitManager.mainProcessSelector);
        addTask("uploadEngineInit", new UploadEngineInitTask(this, context), InitManager.mainProcessSelector);
        addTask("registerDownloadReceiver", new DownloadReceiverTask(this), InitManager.mainProcessSelector);
        addTask("initAgoo", new NotificationStatusTask(this, context), InitManager.allProcessSelector);
        addTask("dynamicConfigUpdate", new DynamicConfigTask(this), InitManager.allProcessSelector);
        addTask("startGameService", new GameServiceStartTask(this), InitManager.mainProcessSelector);
        addTask("initMonkey", new MonkeyTask(this), InitManager.mainProcessSelector);
        addTask("initChannel", new ChannelInitTask(this, context), InitManager.allProcessSelector);
    }
}
