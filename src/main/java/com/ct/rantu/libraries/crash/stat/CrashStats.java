/*
 * Small helpers that commit AcLog events: crash events repeated with proc and state tags, named
 * events carrying a property map, and a fixed upload-result event.
 */
package com.ct.rantu.libraries.crash.stat;

import com.vellatia.commonlibrary.stat.aclog.AcLog;

import java.util.HashMap;

/**
 * Crash stat helper class.
 */
public final class CrashStats {

    /**
     * Commits the event once per count, tagged with process and app state.
     */
    static void reportRepeated(String page, String proc, String state, int count) {
        // A count of zero or less commits nothing. The ext tag is always sent as null, and state
        // may be null as well.
        for (int i = 0; i < count; i++) {
            AcLog.newEvent(page).put("proc", proc).put("state", state)
                    .put("ext", null).commit();
        }
    }

    public static void reportStats(String eventName, HashMap<String, String> properties) {
        AcLog.newEvent(eventName).putAll(properties).commit();
    }

    public static void reportUploadResult() {
        HashMap<String, String> properties = new HashMap<>();
        // The reported result is always "0", whatever the actual upload outcome.
        properties.put("result", "0");
        CrashStats.reportStats("crash_upload_res", properties);
    }
}
