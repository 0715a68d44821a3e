package cn.uc.downloadlib.util;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The engine's statistics: one record per task run (opened at start, collected and closed when
 * the run ends), whose numbers are set or added up, and the totals over the closed runs since
 * start.
 */
public final class DownloadScheduler {

    private static final DownloadScheduler INSTANCE = new DownloadScheduler();
    private static final AtomicLong statIds = new AtomicLong();

    private final Map<Long, Map<String, Object>> stats = new HashMap<>();
    private final Map<Long, Long> openTimes = new HashMap<>();
    private final Map<String, Long> totals = new HashMap<>();

    public static DownloadScheduler getInstance() {
        return INSTANCE;
    }

    public static long newStatId() {
        return statIds.incrementAndGet();
    }

    /**
     * Begins a manager run: the totals count from here (the limits are not enforced).
     */
    public synchronized void start(int maxRunningTasks, int maxConnections, int connectTimeout) {
        totals.clear();
    }

    public synchronized void stop() {
        stats.clear();
        openTimes.clear();
    }

    public synchronized void openStat(long statId) {
        stats.put(statId, new HashMap<String, Object>());
        openTimes.put(statId, SystemClock.elapsedRealtime());
    }

    public synchronized void closeStat(long statId) {
        Map<String, Object> record = stats.remove(statId);
        openTimes.remove(statId);
        if (record != null) {
            addTotal("TaskRuns", 1);
            Object bytes = record.get("RecvBytes");
            addTotal("RecvBytes", bytes instanceof Long ? (Long) bytes : 0);
        }
    }

    private void addTotal(String key, long value) {
        Long old = totals.get(key);
        totals.put(key, old == null ? value : old + value);
    }

    /**
     * Sets the number, or adds it to the one there when accumulate.
     */
    public synchronized void setStat(long statId, String key, long value, boolean accumulate) {
        Map<String, Object> record = stats.get(statId);
        if (record != null) {
            Object old = record.get(key);
            record.put(key, accumulate && old instanceof Long ? (Long) old + value : value);
        }
    }

    public synchronized void setStat(long statId, String key, String value) {
        Map<String, Object> record = stats.get(statId);
        if (record != null) {
            record.put(key, value);
        }
    }

    /**
     * Milliseconds since the record was opened, 0 for no record.
     */
    public synchronized long getDuration(long statId) {
        Long openTime = openTimes.get(statId);
        return openTime == null ? 0 : SystemClock.elapsedRealtime() - openTime;
    }

    public synchronized boolean collectStat(long statId, Map out) {
        Map<String, Object> record = stats.get(statId);
        if (record == null) {
            return false;
        }
        out.putAll(record);
        return true;
    }

    public synchronized void fillAllStat(Map out) {
        out.putAll(totals);
    }
}
