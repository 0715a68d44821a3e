/*
 * Runs one low-priority background thread that wakes every 10 seconds and fires the AcLog persist
 * and upload triggers from a tick counter. startIfNeeded creates and starts the instance only when
 * none exists, and the loop ends only when the thread is interrupted.
 */
package com.ct.rantu.libraries.aclog;

import com.vellatia.commonlibrary.stat.aclog.AcLog;
import com.ct.rantu.platformadapter.setting.ProcessHelper;

/**
 * 上传、持久化线程
 */
public final class AcLogUploadThread extends Thread {
    private static AcLogUploadThread instance;

    private int tickCount = 1;
    private boolean uploadPending = true;

    private AcLogUploadThread() {
        setName(getClass().getSimpleName());
        setPriority(Thread.MIN_PRIORITY);
    }

    public static void startIfNeeded() {
        if (instance == null) {
            instance = new AcLogUploadThread();
            instance.start();
        }
    }

    @Override
    public final void run() {
        try {
            while (true) {

                if (tickCount % 3 == 0) {
                    // 每隔30秒执行持久化
                    AcLog.triggerPersist();
                }

                // While uploadPending holds, ticks 6, 12, 18 and so on upload. Once an upload has
                // been triggered in the main process, only ticks divisible by 12 do. Outside the
                // main process no upload is ever triggered, so uploadPending stays true.
                if ((uploadPending && (tickCount % 6 == 0)) || (tickCount % 12 == 0)) {
                    // 每2分钟执行一次上传
                    if (ProcessHelper.getInstance().isMainProcess()) {
                        AcLog.triggerUpload();
                        uploadPending = false;
                    }
                }

                tickCount++;

                // 统一10秒的tick
                sleep(10000);
            }

        } catch (InterruptedException ignore) {
        }
    }
}
