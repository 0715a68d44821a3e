/* Stand-in for Fresco (the customised image pipeline that com.alralix calls; the real Fresco 1.13.0 lacks the fork's members and needs native libraries that Robolectric lacks): fetches, caches and decodes images with BitmapFactory. */
package com.facebook.common.logging;

import android.util.Log;

/** The pipeline's log: lines at or above the minimum level go to android.util.Log under the tag. */
public final class FLogDefaultLoggingDelegate {
    private static final FLogDefaultLoggingDelegate INSTANCE = new FLogDefaultLoggingDelegate();
    private String applicationTag = "unknown";
    private int minimumLoggingLevel = Log.WARN;

    public static FLogDefaultLoggingDelegate getInstance() {
        return INSTANCE;
    }

    public void setApplicationTag(String tag) {
        applicationTag = tag;
    }

    public void setMinimumLoggingLevel(int level) {
        minimumLoggingLevel = level;
    }

    public void e(String tag, String msg, Throwable tr) {
        if (minimumLoggingLevel <= Log.ERROR) {
            Log.e(applicationTag, tag + ":" + msg, tr);
        }
    }
}
