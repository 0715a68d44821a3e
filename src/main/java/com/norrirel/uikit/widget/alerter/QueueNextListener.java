/*
 * Advances the shared pending queue: when an alert is removed, it drops the queue head and shows
 * the next held alert, if any.
 */
package com.norrirel.uikit.widget.alerter;

/**
 * 队列管理类，统一Alert的显示队列
 */
public final class QueueNextListener implements OnNextAlertListener {

    final AlertQueue queue;

    public QueueNextListener(AlertQueue queue) {
        this.queue = queue;
    }

    @Override
    public void onNext() {
        queue.pending.poll();

        if (!queue.pending.isEmpty()) {
            queue.pending.peek().show();
        }
    }
}
