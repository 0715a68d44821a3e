/*
 * Receives async task phase timings by task name, and the queued list when work is rejected.
 */
package com.vellatia.commonlibrary.thread.monitor;

/**
 * 异步任务监控
 */
public interface INGAsyncTaskMonitor {
    void onDoInBackground(String taskName, long time);

    void onPreExecute(String taskName, long time);

    void onPostExecute(String taskName, long time);

    void onRejectedExecution(String taskList, long queueSize);
}
