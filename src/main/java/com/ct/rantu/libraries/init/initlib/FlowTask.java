/*
 * Wraps one IInitTask with a name, priority, dispatch mode, status and timing. execute runs the
 * work synchronously on the calling thread and records its duration in milliseconds. It then
 * notifies the owning flow's child listener and, after that, its own finished listener.
 */
package com.ct.rantu.libraries.init.initlib;

import android.support.annotation.NonNull;

public final class FlowTask implements IInitTask {

    protected IInitTask initTask;
    protected String name;
    protected long elapsedTime;
    protected TaskStatus state;
    protected int priority;
    protected int mode;
    protected OnTaskFinishedListener onFinishedListener;
    protected InitTaskFlow.OnChildTaskFinishListener childListener;
    protected IProcessSelector processSelector;

    public final int getMode() {return mode;}

    public final String getName() {return name;}

    /**
     * A task with no selector runs in every process; otherwise the selector decides for the
     * current one.
     */
    public final boolean isSelectedProcess(){
        return null!=processSelector?processSelector.isSelectedProcess():true;
    }

    public FlowTask(String name, @NonNull IInitTask task, @NonNull InitTaskFlow.OnChildTaskFinishListener listener, IProcessSelector processSelector, int priority, int mode) {
        this.name = name;
        this.initTask = task;
        this.processSelector = processSelector;
        this.priority = priority;
        this.mode = mode;
        this.state = TaskStatus.UNSTART;
        this.onFinishedListener = null;
        this.childListener = listener;
    }

    public final void execute() {
        // With no wrapped task, execute returns before any change, so the task stays UNSTART and
        // no listener fires.
        if (null == initTask) {
            return;
        }
        state = TaskStatus.INITING;
        long startTime = System.currentTimeMillis();
        initTask.execute();
        elapsedTime = System.currentTimeMillis() - startTime;
        state = TaskStatus.INITED;

        // The child listener runs first, so the flow may already be marked finished before
        // onFinishedListener is called.
        if (null != childListener) {
            childListener.onFinished(this);
        }
        if (null != onFinishedListener) {
            onFinishedListener.onFinished();
        }
    }
}
