/*
 * Measures the time between named checkpoints with SystemClock.elapsedRealtime and passes the
 * per-step durations to a StatLogger. The constructor records an unnamed start point, and each
 * addSplit appends a time and a name to two parallel lists. flush turns consecutive pairs into
 * name-to-milliseconds entries and logs them under the timer's name and type. It then keeps only
 * the last point as the start of the next round. After finish, nothing more is recorded or
 * flushed.
 */
package com.ct.rantu.libraries.stat;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 计时器，统计每段流程的耗时。
 */
public final class TimingStat {

    public static String typeT0 = "T0";
    public static String typeT1 = "T1";
    public static String typeER = "ER";
    public static String typeLD = "LD";
    public static String typeWT = "WT";
    public static String typeNative = "native";
    public static String typeH5 = "h5";

    private StatLogger logger;

    public boolean       finished = false;
    private String       mTag     = "TimingStat";
    private boolean      debug    = true;
    private String       name;
    private String       extras;
    private String       mType;
    private long         minDuration;

    private ArrayList<Long> splitTimes;
    private ArrayList<String> splitNames;

    TimingStat(StatLogger logger, String name, String type, String extras) {
        this.minDuration = 0;
        this.logger = logger;
        this.name = name;
        this.extras = extras;
        this.mType = type;
        reset();
        // The first entry is only a start time. flush begins at index 1, so this null name is
        // never used as a key.
        addSplit(null);  // start
    }

    private void reset() {
        if (splitTimes == null) {
            splitTimes = new ArrayList<>();
            splitNames = new ArrayList<>();
        } else {
            splitTimes.clear();
            splitNames.clear();
        }
    }

    /**
     * Add a new split checkpoint.
     */
    public final void addSplit(String splitName) {
        if (!finished) {
            long now = SystemClock.elapsedRealtime();
            splitTimes.add(now);
            splitNames.add(splitName);
        }
    }

    /**
     * Flush split periods since last flush() or since constructor time.
     */
    public final void flush() {
        // A segment needs at least two points, so a timer holding only its start point logs
        // nothing.
        if (!finished && splitNames != null && splitNames.size() > 1) {
            if (debug) {
                new StringBuilder().append(name).append(": begin");
            }
            long start = splitTimes.get(0);
            long end = start;
            int num = splitTimes.size();
            final HashMap<String, String> values = new HashMap<>(num);
            // s0,        s1,        s2,        s3
            //   split0,    split1,    split2
            for(int i = 1; i < num; ++i) {
                end = splitTimes.get(i);
                String splitName = splitNames.get(i);
                // Each duration is measured from the point before it. Example: points 1000, 1250
                // and 1600 with names null, a and b give a=250 and b=350.
                long duration = end - splitTimes.get(i - 1);
                if (duration >= minDuration) {
                    // The values go into a HashMap, so a later split with the same name replaces
                    // the earlier one's duration.
                    values.put(splitName, String.valueOf(duration));
                }
                if (debug) {
                    String.format("%s:     %s -- %d ms", name, splitName, duration);
                }
            }
            if (!values.isEmpty()) {
                logger.logTimingStat(name, mType, values, extras);
            }
            if (debug) {
                new StringBuilder().append(name).append(": end, ").append(end - start).append(" ms");
            }
            // reset and keep the last one.
            String lastName = splitNames.get(splitNames.size() - 1);
            long lastTime = splitTimes.get(splitTimes.size() - 1);
            reset();
            splitNames.add(lastName);
            splitTimes.add(lastTime);
        }
    }

    /**
     * Finish the timing since constructor or since last flush. No further splits or flushes will be
     * done after calling this.
     */
    public final void finish() {
        flush();
        // This is set after flush, because flush does nothing once finished is true.
        finished = true;
    }
}
