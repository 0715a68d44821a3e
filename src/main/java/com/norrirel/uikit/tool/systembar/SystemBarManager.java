/*
 * Process-wide holder that forwards system-bar mode and background-visibility requests to a shared
 * implementation for one activity. Both public fields start null and must be assigned by callers,
 * because the two setters dereference systemBar.
 */
package com.norrirel.uikit.tool.systembar;

import android.app.Activity;

public final class SystemBarManager {
    public Activity activity;
    public SystemBarCompact systemBar;

    private SystemBarManager() {
    }

    public final void setMode(@SystemBarMode int mode) {
        systemBar.setSystemBarMode(activity, mode);
    }

    public final void setSystemBarBackgroundVisible(boolean visible) {
        systemBar.setSystemBarBackgroundVisible(visible);
    }

    public static final class SingletonHolder {
        private static final SystemBarManager INSTANCE = new SystemBarManager();

        public static SystemBarManager getInstance() {
            return INSTANCE;
        }
    }
}
