/*
 * Default async task monitor. In debug mode each callback forwards to the matching ThreadStat
 * report method; otherwise every call is ignored. The timing thresholds are checked by the
 * callers, so these methods gate only on the debug flag.
 */
package com.vellatia.commonlibrary.thread.task;

import com.vellatia.commonlibrary.setting.ThreadSetting;
import com.vellatia.commonlibrary.thread.ThreadStat;
import com.vellatia.commonlibrary.thread.monitor.INGAsyncTaskMonitor;

final class AsyncTaskStatReporter implements INGAsyncTaskMonitor {

    @Override
    public void onDoInBackground(String taskName, long time) {
        if (ThreadSetting.getThreadSetting().isDebug()) {
            ThreadStat.reportAsyncTaskBackground(taskName, time);
        }
    }

    @Override
    public void onPreExecute(String taskName, long time) {
        if (ThreadSetting.getThreadSetting().isDebug()) {
            ThreadStat.reportAsyncTaskPreExecute(taskName, time);
        }
    }

    @Override
    public void onPostExecute(String taskName, long time) {
        if (ThreadSetting.getThreadSetting().isDebug()) {
            ThreadStat.reportAsyncTaskPostExecute(taskName, time);
        }
    }

    @Override
    public void onRejectedExecution(String taskList, long queueSize) {
        if (ThreadSetting.getThreadSetting().isDebug()) {
            // The long queue size is narrowed to int for ThreadStat.
            ThreadStat.reportAsyncTaskRejected(taskList, (int) queueSize);
        }
    }
}
