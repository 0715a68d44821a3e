/*
 * Forwards thread statistics to one static IThreadStat sink. Every method is synchronized on the
 * class and does nothing while the sink is null. The report methods for async tasks pass an empty
 * string as the type.
 */
package com.vellatia.commonlibrary.thread;

/**
 * 线程统计类
 */
public final class ThreadStat {

    public interface IThreadStat {

        public void statRunnable(String type, String name, long time);

        public void statAsyncTaskRejected(String type, String list, int size);

        public void statAsyncTaskPostExecute(String type, String name, long time);

        public void statAsyncTaskPreExecute(String type, String name, long time);

        public void statAsyncTaskBackground(String type, String name, long time);

        public void statCallable(String type, String name, long time);
    }

    /**
     * Sink shared by all callers; each static method reads it under the class lock.
     */
    private static IThreadStat threadStat;

    public synchronized static void statRunnable(String type, String name, long time) {
        if (threadStat != null) {
            threadStat.statRunnable(type,name,time);
        }
    }

    public synchronized static void reportAsyncTaskBackground(String taskName, long time) {
        if (threadStat != null) {
            threadStat.statAsyncTaskBackground("", taskName, time);
        }
    }

    public synchronized static void reportAsyncTaskPreExecute(String taskName, long time) {
        if (threadStat != null) {
            threadStat.statAsyncTaskPreExecute("", taskName, time);
        }
    }

    public synchronized static void reportAsyncTaskPostExecute(String taskName, long time) {
        if (threadStat != null) {
            threadStat.statAsyncTaskPostExecute("", taskName, time);
        }

    }

    /**
     * taskList is the newline-joined list of queued tasks, built when the pool rejects work, and
     * queueSize is that queue's size.
     */
    public synchronized static void reportAsyncTaskRejected(String taskList, int queueSize) {
        if (threadStat != null) {
            threadStat.statAsyncTaskRejected("", taskList, queueSize);
        }
    }


}
