/*
 * Holds a process-wide queue of pending AlertHolder instances plus a lazily created singleton. The
 * queue is static, so every AlertQueue and QueueNextListener shares it.
 */
package com.norrirel.uikit.widget.alerter;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 通知栏队列管理类
 */
public final class AlertQueue {

    /**
     * 队列中等待的 {@link AlertHolder} 实例
     */
    public static Queue<AlertHolder> pending = new LinkedBlockingQueue<>();
    private static volatile AlertQueue sInstance;

    private AlertQueue() {

    }

    /**
     * 获取单例实例
     *
     * @return 单例
     */
    public static AlertQueue getInstance() {
        // Double-checked locking: the volatile field lets the unlocked first check see a fully
        // built instance, and the locked second check stops two threads from both creating one.
        if (sInstance == null) {
            synchronized (AlertQueue.class) {
                if (sInstance == null) {
                    sInstance = new AlertQueue();
                }
            }
        }

        return sInstance;
    }
}
