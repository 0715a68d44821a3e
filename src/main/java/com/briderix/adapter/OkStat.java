/*
 * Holds one process-wide statistics callback in a static field; setStatFunc replaces it under the
 * class lock and always returns true.
 */
package com.briderix.adapter;

public final class OkStat {
    public interface IStatFunc {
        void statMasoDns(int connectTimeMs, String domain, String ip, int status, int errorCode);
    }

    public static IStatFunc statFunc;

    public static synchronized boolean setStatFunc(IStatFunc func) {
        statFunc = func;
        return true;
    }

}
