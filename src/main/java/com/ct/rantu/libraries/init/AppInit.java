/*
 * Static app-level setup helpers: initStatistics wires AcLog's memory cache, persister, uploader
 * and device-info appender and registers the foreground listener. The other helpers set up alias
 * data, crypto outside the main process, and a one-time activation record.
 */
package com.ct.rantu.libraries.init;

import android.content.Context;

import com.vellatia.commonlibrary.stat.aclog.AcLog;
import com.ct.rantu.business.commdata.AliasRegistry;
import com.ct.rantu.libraries.aclog.AcLogPersister;
import com.ct.rantu.libraries.aclog.AcLogUploader;
import com.ct.rantu.libraries.aclog.DeviceInfoAppender;
import com.ct.rantu.libraries.crash.ActivityStatusManager;
import com.ct.rantu.libraries.security.SecurityCrypto;
import com.ct.rantu.platformadapter.setting.ProcessHelper;

/**
 * 应用级别的初始化
 */
public final class AppInit {

    public static void initStatistics() {

        AcLog.init(
                new com.vellatia.commonlibrary.stat.aclog.AcLogMemoryCache(),
                new AcLogPersister(),
                new AcLogUploader(),
                new DeviceInfoAppender()
        );

        ActivityStatusManager.getInstance().addListener(foregroundListener);
    }

    public static void initCommData(Context context) {
        AliasRegistry.init(context);
    }

    public static void initPlatformLib(Context context) {
        // Crypto is set up here only outside the main process; WirelessGuardTask also calls
        // SecurityCrypto.init and is registered for every process.
        if (!ProcessHelper.getInstance().isMainProcess()) {
            SecurityCrypto.init(context);
        }
    }

    public static void recordActivation(Context context) {
        // The flag reads false when absent, so only the first run after install takes the branch.
        boolean hasActivated = context.getSharedPreferences("app_main", Context.MODE_PRIVATE)
                .getBoolean("sp_has_activite", false);
        if (!hasActivated) {
            // The event is sent before the flag is written, and the two apply calls save the flag
            // and the time as separate asynchronous edits.
            AcLog.newEvent("activate").commitNow();
            context.getSharedPreferences("app_main", Context.MODE_PRIVATE)
                    .edit().putBoolean("sp_has_activite", true).apply();
            context.getSharedPreferences("app_main", Context.MODE_PRIVATE)
                    .edit().putLong("sp_activite_time", System.currentTimeMillis())
                    .apply();
        }
    }

    private static ActivityStatusManager.ActivityStatusListener foregroundListener = new AppStatusListener();
}
