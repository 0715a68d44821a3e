/*
 * Times Realm operations and sends analytics events about them. A start time is kept per key in
 * lastStartTimes, and reportIfSlow measures the time elapsed since then. A call slower than 150 ms
 * is reported at once; faster calls are grouped by operation type and caller frame, and each
 * group's total is averaged on every twelfth call. findCallerFrame walks the current stack to name
 * the app code that called into RtRealm.
 */
package com.ct.rantu.libraries.realm;

import com.vellatia.commonlibrary.stat.aclog.AcLog;
import com.vellatia.commonlibrary.stat.log.StatLog;

import java.util.concurrent.ConcurrentHashMap;

public final class RealmReporter implements RtRealmNotifier {
    /**
     * Start time in epoch milliseconds per key; reportIfSlow does nothing for a key that is not
     * present here.
     */
    ConcurrentHashMap<String, Long> lastStartTimes = new ConcurrentHashMap<>();
    private ConcurrentHashMap<String, Integer> sampleCounts = new ConcurrentHashMap<>();
    private ConcurrentHashMap<String, Long> sampleTotals = new ConcurrentHashMap<>();
    private String rtRealmClassName;
    private String appPackagePrefix;
    private final int maxStackDepth = 20;
    private final int maxSampleCount = 10;
    private final int slowThresholdMs = 150;

    public RealmReporter() {
        this.rtRealmClassName = RtRealm.class.getName();
        this.appPackagePrefix = "com.ct.rantu";
    }

    @Override
    public final void report(@RtRealmNotifier.TYPE int type, String key, String value) {
        if (StatLog.DEBUG) {
            new StringBuilder(">>> report: \n\t type: ").append(type).append(" - key: ").append(key).append(" - value: ").append(value);
        }
        AcLog.newEvent("ac_rm").setTag("relm").setType(String.valueOf(type)).setKey(key).put("val", value).commit();
    }

    /**
     * With needCallerFrame false the key itself groups the samples. A null caller frame drops the
     * measurement entirely, whether it was slow or not.
     */
    public final void reportIfSlow(@RtRealmNotifier.TYPE int type, String key, boolean needCallerFrame) {
        String callerFrame;
        Long startTime = this.lastStartTimes.get(key);
        if (startTime != null) {
            long currentTimeMs = System.currentTimeMillis();
            long elapsedMs = currentTimeMs - startTime.longValue();
            if (needCallerFrame) {
                callerFrame = findCallerFrame();
            } else {
                callerFrame = key;
            }
            if (callerFrame != null) {
                if (elapsedMs > slowThresholdMs) {
                    report(type, key, String.valueOf(elapsedMs));
                    return;
                }
                // fast calls are sampled and only their average is reported
                String suffixKey = "typ" + type + ":" + callerFrame;
                synchronized (this) {
                // Both maps change together under the lock, so a count and its total always
                // describe the same samples.
                Integer count = this.sampleCounts.get(suffixKey);
                Long total = this.sampleTotals.get(suffixKey);
                if (count == null) {
                    this.sampleCounts.put(suffixKey, 1);
                    this.sampleTotals.put(suffixKey, Long.valueOf(elapsedMs));
                } else if (((long) count) > maxSampleCount) {
                    this.sampleCounts.remove(suffixKey);
                    this.sampleTotals.remove(suffixKey);
                    long avg = total / ((long) count);
                    if (avg > slowThresholdMs) {
                        report(type, suffixKey, String.valueOf(avg));
                    }
                } else {
                    this.sampleCounts.put(suffixKey, count + 1);
                    this.sampleTotals.put(suffixKey, total + elapsedMs);
                }
                }
            }
        }
    }

    // Returns the first app frame below the RtRealm frames, or null once the first frames are exhausted.
    final String findCallerFrame() {
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        String last = "";
        int depth = 0;
        for (int i = 0; i < stackTrace.length; i++) {
            StackTraceElement element = stackTrace[i];
            String className = element.getClassName();
            last = className + '#' + element.getMethodName() + ':' + element.getLineNumber();
            // contains also matches nested classes whose names begin with the RtRealm class name.
            if (className.contains(this.rtRealmClassName)) {
                depth++;
            } else if (depth > 1 && className.startsWith(this.appPackagePrefix)) {
                return last;
            }
            // Only frames up to index 21 are examined; on a stack of 22 frames or fewer with no
            // match, the loop ends without a break and the text of the last frame is returned
            // instead of null.
            if (i > maxStackDepth) {
                last = null;
                break;
            }
        }
        return last;
    }
}
