/*
 * Lazily created, process-wide singleton that hands out TimingStat timers. All timers share one
 * AclogStatLogger, so their results go out as AcLog events.
 */
package com.ct.rantu.libraries.stat;

/**
 * 埋点统计管理。
 */
public class StatManager2 {

    private static volatile StatManager2 instance;

    /**
     * Double-checked locking. The volatile field keeps other threads from seeing a half-built
     * instance.
     */
    public static StatManager2 getInstance() {
        if (instance == null) {
            synchronized (StatManager2.class) {
                if (instance == null) {
                    instance = new StatManager2();
                }
            }
        }
        return instance;
    }

    private StatLogger logger;

    private StatManager2() {
        logger = new AclogStatLogger();
    }

    public final TimingStat createTimer(String name, String type, String extras) {
        return new TimingStat(logger, name, type, extras);
    }
}
