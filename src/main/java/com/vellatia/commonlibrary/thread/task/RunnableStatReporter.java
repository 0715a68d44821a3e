/*
 * Default runnable monitor used by TimedTask. In debug mode it forwards type, name and time to
 * ThreadStat.statRunnable; otherwise it does nothing.
 */
package com.vellatia.commonlibrary.thread.task;

import com.vellatia.commonlibrary.setting.ThreadSetting;
import com.vellatia.commonlibrary.thread.ThreadStat;
import com.vellatia.commonlibrary.thread.monitor.INGRunnableMonitor;

final class RunnableStatReporter implements INGRunnableMonitor {

    @Override
    public void onRun(String type, String name, long time) {
        if (ThreadSetting.getThreadSetting().isDebug()) {
            ThreadStat.statRunnable(type, name, time);
        }
    }
}
