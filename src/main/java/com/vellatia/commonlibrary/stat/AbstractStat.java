/*
 * Minimal statistic contract: send takes an integer category id, and flush takes no arguments.
 */
package com.vellatia.commonlibrary.stat;

public interface AbstractStat {
    // base statistic.
    void send(int categoryId);

    void flush();
}
