package com.ct.rantu.libraries.realm;

import com.vellatia.commonlibrary.stat.aclog.AcLog;
import com.vellatia.commonlibrary.stat.log.StatLog;

import java.util.concurrent.ConcurrentHashMap;

public final class RealmReporter implements RtRealmNotifier {
    ConcurrentHashMap<String, Long> lastStartTimes = new ConcurrentHashMap<>();
    private ConcurrentHashMap<String, Integer> slowCounts = new ConcurrentHashMap<>();
    private ConcurrentHashMap<String, Long> slowTotals = new ConcurrentHashMap<>();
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

    public final void reportIfSlow(@RtRealmNotifier.TYPE int type, String key, boolean needCallerFrame) {
        String callerFrame;
        Long startTimeLong = this.lastStartTimes.get(key);
        if (startTimeLong != null) {
            long currentTimeMs = System.currentTimeMillis();
            long startTime = currentTimeMs - startTimeLong.longValue();
            if (needCallerFrame) {
                callerFrame = findCallerFrame();
            } else {
                callerFrame = key;
            }
            if (callerFrame != null) {
                if (startTime > 150) {
                    report(type, key, String.valueOf(startTime));
                    return;
                }
                // fast calls are sampled and only their average is reported
                String suffixKey = "typ" + type + ":" + callerFrame;
                synchronized (this) {
                Integer totalStartTime = this.slowCounts.get(suffixKey);
                Long countLong = this.slowTotals.get(suffixKey);
                if (totalStartTime == null) {
                    this.slowCounts.put(suffixKey, 1);
                    this.slowTotals.put(suffixKey, Long.valueOf(startTime));
                } else if (((long) totalStartTime) > 10) {
                    this.slowCounts.remove(suffixKey);
                    this.slowTotals.remove(suffixKey);
                    long avg = countLong / ((long) totalStartTime);
                    if (avg > 150) {
                        report(type, suffixKey, String.valueOf(avg));
                    }
                } else {
                    this.slowCounts.put(suffixKey, totalStartTime + 1);
                    this.slowTotals.put(suffixKey, countLong + startTime);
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
            if (className.contains(this.rtRealmClassName)) {
                depth++;
            } else if (depth > 1 && className.startsWith(this.appPackagePrefix)) {
                return last;
            }
            if (i > 20) {
                last = null;
                break;
            }
        }
        return last;
    }
}
