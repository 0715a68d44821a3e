/*
 * Reports cancellation of a load to its listener, with the task's URI and the target's current
 * view; it is run through LoadAndDisplayTask.runTask.
 */
package com.alralix.core;

final class LoadCancelledTask implements Runnable {
    private LoadAndDisplayTask task;

    LoadCancelledTask(LoadAndDisplayTask task) {
        this.task = task;
    }

    public final void run() {
        this.task.listener.onLoadingCancelled(this.task.uri, this.task.imageAware.getWrappedView());
    }
}
