/*
 * Turns crash callbacks into AcLog events through CrashStats, from one shared instance. Crash
 * counts are reported only for the configured platform name and only for four app states, each
 * mapped to an event name and a "fore" or "back" state. When a java or jni log is generated, or a
 * flush is requested, AcLog is told to persist. Unexpected exits are reported only from the main
 * process.
 */
package com.ct.rantu.libraries.crash.stat;

import android.text.TextUtils;

import com.vellatia.commonlibrary.stat.aclog.AcLog;
import com.vellatia.commonlibrary.util.FeatureFlags;
import com.ct.rantu.libraries.crash.CrashReportHelper;
import com.ct.rantu.platformadapter.setting.ProcessHelper;

public final class CrashStatListener implements ICrashStatListener {

    public static CrashStatListener getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private CrashStatListener() {
    }

    @Override
    public final boolean onAddCrashStats(String statsName, int appState, int addCount) {
        // An empty name, a count of zero or less, or another platform ignores the call. Example:
        // the platform name, appState 7 and addCount 2 commit two "jnibreakdown" events with state
        // "fore".
        if (addCount > 0 && !TextUtils.isEmpty(statsName) && statsName.equals(CrashReportHelper.platformName)) {
            switch (appState) {
                case 3:
                    CrashStats.reportRepeated("breakdown", "main", "fore", addCount);
                    break;
                case 4:
                    CrashStats.reportRepeated("breakdown", "main", "back", addCount);
                    break;
                case 7:
                    CrashStats.reportRepeated("jnibreakdown", "main", "fore", addCount);
                    break;
                case 8:
                    CrashStats.reportRepeated("jnibreakdown", "main", "back", addCount);
                    break;
                default:
                    // pass
            }
        }
        // Returns true whether or not anything was reported.
        return true;
    }

    @Override
    public final void onLogGenerated(String logType) {
        // Only the "java" and "jni" types trigger persistence; null, empty or other types are
        // ignored.
        if (!TextUtils.isEmpty(logType) && (logType.equals("java") || logType.equals("jni"))) {
            AcLog.triggerPersist();
        }
    }

    @Override
    public final void onCrashUploadZipFile(int result) {

    }

    @Override
    public final void onCrashHandleInMain() {
        // Each call commits one "crashinit" event with a null state.
        CrashStats.reportRepeated("crashinit", "main", null, 1);
    }

    @Override
    public final void onCrashHandleInCore() {

        if (FeatureFlags.isFeatureEnabled(FeatureFlags.crashReportFlag)) {
            String flag = FeatureFlags.crashReportFlag;
            new StringBuilder("onCrashHandleInCore,process:").append(CrashReportHelper.getProcessName());
        }

    }

    @Override
    public final void onStatSetForeground(long group) {

    }

    @Override
    public final void onFlushStatData() {
        AcLog.triggerPersist();
    }

    @Override
    public final void onCrashInitFailed() {
        CrashStats.reportStats("crash_init_failed", null);
    }

    @Override
    public final void onExitType(int exitType) {
        // Exit type 5 maps to "fore" and 6 to "back"; any other type, or a process that is not the
        // main one, reports nothing.
        if (ProcessHelper.getInstance().isMainProcess()) {
            if (exitType == 5) {
                CrashStats.reportRepeated("unexpbreakdown", "main", "fore", 1);
            } else if (exitType == 6) {
                CrashStats.reportRepeated("unexpbreakdown", "main", "back", 1);
            }
        }
    }

    /**
     * The holder class loads on the first getInstance call, so the instance is created lazily and
     * only once under JVM class initialization rules.
     */
    private static final class InstanceHolder {
        private static final CrashStatListener INSTANCE = new CrashStatListener();
    }
}
