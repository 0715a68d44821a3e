/*
 * Handles each child task's completion for one InitTaskFlow and marks that flow finished once
 * every task in its list has reached INITED.
 */
package com.ct.rantu.libraries.init.initlib;

final class FlowChildListener implements InitTaskFlow.OnChildTaskFinishListener {

    final InitTaskFlow owner;

    FlowChildListener(InitTaskFlow owner) {this.owner = owner;}

    public final void onFinished(FlowTask task) {

        new StringBuilder("TaskFlow[").append(owner.name).append("] - child task[").append(task.getName())
                .append("] complete. consume time(ms):").append(task.elapsedTime);
        // This is the same monitor the synchronized InitTaskFlow.execute holds, so a pooled task
        // finishing mid-dispatch waits here until execute returns.
        synchronized (owner) {
            if (owner.areAllChildrenInited()) {
                owner.markFinished();
            }
        }
    }
}
