/*
 * Tracks received bytes for two speeds in bytes per second. Both come from elapsedRealtime, so
 * clock changes do not skew them.
 */
package cn.uc.downloadlib.util;

import android.os.SystemClock;

/**
 * Download speed in bytes per second: getSpeed over the last few seconds, getAverageSpeed since
 * the last reset.
 */
public final class SpeedCalculator {

    private static final long WINDOW_MS = 3000;

    private long startTime;
    private long totalBytes;
    private long windowStart;
    private long windowBytes;
    private long lastSpeed;

    public synchronized void reset() {
        startTime = SystemClock.elapsedRealtime();
        windowStart = startTime;
        totalBytes = 0;
        windowBytes = 0;
        lastSpeed = 0;
    }

    public synchronized void addBytes(long bytes) {
        totalBytes += bytes;
        windowBytes += bytes;
    }

    /**
     * Divides the bytes counted since the window began by the time since then. For example, 600000
     * bytes over 1500 ms gives 400000. Once the window reaches 3000 ms it restarts empty. With no
     * time elapsed, the previous speed is returned.
     */
    public synchronized long getSpeed() {
        long now = SystemClock.elapsedRealtime();
        long elapsed = now - windowStart;
        if (elapsed > 0) {
            lastSpeed = windowBytes * 1000 / elapsed;
        }
        if (elapsed >= WINDOW_MS) {
            windowStart = now;
            windowBytes = 0;
        }
        return lastSpeed;
    }

    /**
     * Counts everything since the last reset, or 0 when no time has passed.
     */
    public synchronized long getAverageSpeed() {
        long elapsed = SystemClock.elapsedRealtime() - startTime;
        return elapsed > 0 ? totalBytes * 1000 / elapsed : 0;
    }
}
