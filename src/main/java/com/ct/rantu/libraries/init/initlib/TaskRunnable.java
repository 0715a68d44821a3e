/*
 * Adapts a FlowTask to Runnable for pool submission; run calls the task's execute on the worker
 * thread.
 */
package com.ct.rantu.libraries.init.initlib;

final class TaskRunnable implements Runnable {
    final InitTaskFlow owner;
    final FlowTask task;

    TaskRunnable(InitTaskFlow owner, FlowTask task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public final void run() {
        task.execute();
    }
}
