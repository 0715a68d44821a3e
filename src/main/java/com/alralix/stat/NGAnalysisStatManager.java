package com.alralix.stat;

import java.util.HashMap;
import java.util.Map;

/**
 * The loader's counters: counts and summed values (such as load durations) by name, copied out
 * through fillStatData.
 */
public final class NGAnalysisStatManager {
    public enum StatType {
        IMAGE_LOADER
    }

    private static final NGAnalysisStatManager INSTANCE = new NGAnalysisStatManager();
    private final Map<String, Long> values = new HashMap<>();

    public static NGAnalysisStatManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addValue(String name, long value) {
        Long old = values.get(name);
        values.put(name, old == null ? value : old + value);
    }

    public void addCount(String name, long count) {
        addValue(name, count);
    }

    public void addDuration(String name, long durationMs) {
        addValue(name, durationMs);
    }

    /** Copies the counters into data; false when there are none. */
    public synchronized boolean fillStatData(StatType type, Map data) {
        if (values.isEmpty()) {
            return false;
        }
        data.putAll(values);
        return true;
    }
}
