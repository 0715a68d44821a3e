/*
 * Receives a runnable's type, name and elapsed run time.
 */
package com.vellatia.commonlibrary.thread.monitor;

public interface INGRunnableMonitor {

    void onRun(String type, String name, long time);
}
