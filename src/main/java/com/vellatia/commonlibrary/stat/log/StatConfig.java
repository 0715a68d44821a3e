/*
 * Holds the print and upload log levels, starting from the debug setting, and lets a matching
 * notification that carries the expected token change them at run time. The print level drives
 * FragmentManager debug logging and the checks StatLog makes before logging.
 */
package com.vellatia.commonlibrary.stat.log;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import cn.brivovia.genericframework.basic.INotify;
import cn.brivovia.genericframework.basic.Notification2;

import com.vellatia.commonlibrary.setting.StatSetting;
import com.vellatia.commonlibrary.util.StringUtil;

public final class StatConfig implements INotify {
    private static StatConfig instance;

    private int printLevel, uploadLevel;

    StatConfig() {
        // 255 when the setting reports debug, else 0; StatLog's checks all test this value.
        printLevel = StatSetting.getStatSetting().isDebug() ? 255 : 0;
        uploadLevel = 0;
    }

    private static synchronized StatConfig getInstance() {
        if (instance == null) {
            instance = new StatConfig();
            // The level is applied once here, when the singleton is first created.
            instance.applyLogLevel();
        }
        return instance;
    }

    private void applyLogLevel() {
        if (StatSetting.getStatSetting().isFeatureEnabled()) {
            // Debug logging is on only when printLevel is exactly 255, and nothing is applied
            // while the feature is disabled.
            FragmentManager.enableDebugLogging(printLevel == 255);
        }
    }

    /**
     * The result depends only on bit 0x10 of printLevel: 255 and 16 give true, while 0 and 15 give
     * false.
     */
    public static boolean isLevelEnabled(int level) {
        final int current = getInstance().printLevel;
        return (current & 0x10) > 0;
    }

    static boolean isDebugLevel() {
        return getInstance().printLevel == 255;
    }

    public final void onNotify(Notification2 notification) {
        // Ignored unless the notification id matches the configured app id and its extras hold an
        // Intent under the configured channel key.
        if (StringUtil.equals(StatSetting.getStatSetting().getStatAppId(), notification.mId)) {
            if (notification.extras != null) {
                Intent intent = notification.extras.getParcelable(StatSetting.getStatSetting().getStatChannel());
                if (intent != null) {
                    String token = intent.getStringExtra("token");
                    if ("<debug-token>".equals(token)) {
                        // Missing extras default to the current values, so one message can change
                        // one level and keep the other.
                        printLevel = intent.getIntExtra("printLevel", printLevel);
                        uploadLevel = intent.getIntExtra("uploadLevel", uploadLevel);
                        applyLogLevel();

                        String h5Scheme = intent.getStringExtra("h5Scheme");
                        if (!TextUtils.isEmpty(h5Scheme)) {
                            StatSetting.getStatSetting();
                        }
                    }
                }
            }
        }
    }
}
