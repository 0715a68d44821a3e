/*
 * Receives the elapsed time of a Callable, keyed by task name.
 */
package com.vellatia.commonlibrary.thread.monitor;

// Callable 执行耗时监控
public interface INGCallableMonitor {
    void onCall(String taskName, long time);
}
