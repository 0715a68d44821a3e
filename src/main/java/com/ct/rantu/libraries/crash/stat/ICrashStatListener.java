/*
 * Callbacks for crash stat counts, generated logs, zip upload results, crash handling in the main
 * and core paths, foreground state, stat flushes, init failure and exit types.
 */
package com.ct.rantu.libraries.crash.stat;

public interface ICrashStatListener {
    boolean onAddCrashStats(String crashStatsName, int appState, int addCount);

    void onLogGenerated(String logType);

    void onCrashUploadZipFile(int resultCode);

    void onCrashHandleInMain();

    void onCrashHandleInCore();

    void onStatSetForeground(long stateCode);

    void onFlushStatData();

    void onCrashInitFailed();

    void onExitType(int exitType);
}
