/*
 * Gathers named init tasks into one flow that is itself an IInitTask. execute runs each task whose
 * process selector accepts the current process: mode 2 tasks run in list order on the calling
 * thread, and mode 1 tasks go to a normal or low priority pool. Each FlowTask reports completion
 * through one shared FlowChildListener, which marks the flow finished and fires its listener once
 * every listed task is INITED. Child flows are executed last.
 */
package com.ct.rantu.libraries.init.initlib;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

public class InitTaskFlow implements IInitTask {

    /**
     * Locked on itself wherever it is read or changed, because pool threads scan it while tasks
     * complete.
     */
    private ArrayList<FlowTask> taskList;
    private HashSet<InitTaskFlow> childFlows;
    private OnChildTaskFinishListener childFinishListener = new FlowChildListener(this);

    protected String name = "initFlow-";
    protected TaskStatus status = TaskStatus.UNSTART;
    protected Map<String, TaskStatus> statusMap;
    protected OnTaskFinishedListener onFinishedListener;

    protected long startTime;
    /**
     * Static, so one fallback pool pair serves every flow; a per-flow executor, when set, takes
     * precedence for mode 1 submissions.
     */
    protected static PriorityThreadExecutor sharedExecutor;
    protected IThreadExecutor executor;

    public InitTaskFlow() { initCollections();}

    public InitTaskFlow(String name) {
        this.name = name;
        initCollections();
    }

    private void initCollections() {
        statusMap = new HashMap<>();
        taskList = new ArrayList<>();
        childFlows = new HashSet<>();
    }

    public final void setExecutor(IThreadExecutor executor) {
        this.executor = executor;
    }

    public final void setOnFinishedListener(OnTaskFinishedListener onFinishedListener) {
        this.onFinishedListener = onFinishedListener;
    }

    /**
     * 添加一个任务并设置任务名称
     */
    public final void addTask(String taskName, IInitTask task, IProcessSelector processSelector) {
        // Ignores a null task and names an unnamed one "init-" plus its toString. Tasks added here
        // get priority 5 and mode 2, so they run serially on the thread calling execute.
        if (null == task) {
            return;
        }
        if (TextUtils.isEmpty(taskName)) {
            taskName = "init-" + task.toString();
        }
        if (null == taskList) {
            taskList = new ArrayList<>();
        }
        FlowTask pTask;
        pTask = new FlowTask(taskName, task, childFinishListener, processSelector, 5, 2);
        synchronized (taskList) {
            taskList.add(pTask);
        }
    }

    /**
     * An empty list counts as done, so a flow with no tasks is marked finished inside execute.
     */
    public final boolean areAllChildrenInited() {

        if (null != taskList) {
            synchronized (taskList) {
                Iterator<FlowTask> tasks = taskList.iterator();

                while (tasks.hasNext()) {
                    FlowTask t = tasks.next();
                    if (t.state != TaskStatus.INITED) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * execute and FlowChildListener both call this while holding the flow's monitor, and the
     * INITED check turns later calls into no-ops, so the listener fires at most once.
     */
    public final void markFinished() {

        if (status == TaskStatus.INITED) {
            return;
        }

        new StringBuilder("TaskFlow[").append(this.name).append("]  all child tasks complete. consume(ms):")
                .append(System.currentTimeMillis() - this.startTime);
        this.status = TaskStatus.INITED;
        if (null != onFinishedListener) {
            onFinishedListener.onFinished();
        }
    }

    /**
     * Only the first call, made from UNSTART, does anything. The monitor is held throughout, so
     * pooled tasks that finish early wait in FlowChildListener until this returns.
     */
    public synchronized void execute() {
        if (TaskStatus.UNSTART != status) { return; }
        status = TaskStatus.INITING;
        startTime = System.currentTimeMillis();

        synchronized (taskList) {
            // Serial tasks run only after every pooled task has been submitted, so pool work
            // overlaps with them.
            ArrayList<FlowTask> serialList = null;
            for (FlowTask task : taskList) {
                if (null == task) {
                    continue;
                }
                if (task.isSelectedProcess()) {
                    // 模式2：在当前线程依次执行；模式1：按优先级提交到线程池
                    if (2 == task.getMode()) {
                        if (null == serialList) {
                            serialList = new ArrayList<>();
                        }
                        serialList.add(task);
                    } else if (1 == task.getMode()) {

                        TaskRunnable taskRunnable = new TaskRunnable(this, task);
                        // Priority 5 selects the normal lane and 1 the low lane; a mode 1 task
                        // with any other priority is not submitted.
                        if (task.priority == 5) {
                            if (null != executor) {
                                executor.runNormalPriority(taskRunnable);
                            } else {
                                if (sharedExecutor == null) {
                                    sharedExecutor = new PriorityThreadExecutor();
                                }
                                sharedExecutor.runNormalPriority(taskRunnable);
                            }

                        } else if (task.priority == 1) {
                            if (null != executor) {
                                executor.runLowPriority(taskRunnable);

                            } else {
                                if (sharedExecutor == null) {
                                    sharedExecutor = new PriorityThreadExecutor();
                                }
                                sharedExecutor.runLowPriority(taskRunnable);
                            }
                        }

                    }
                }
            }

            if (null != serialList && serialList.size() > 0) {

                for (FlowTask t : serialList) {

                    // Its completion callback re-enters this flow's monitor on the same thread,
                    // which Java's reentrant locks allow.
                    t.execute();

                }
            }
        }
        // Needed for an empty list, where no child callback fires, and for pooled tasks that
        // reached INITED while blocked on this monitor.
        if (areAllChildrenInited()) {
            markFinished();
        }

        // 执行全部子流
        if (null != childFlows && childFlows.size() > 0) {
            // Child flows start only after this flow's serial tasks finish, and each locks its own
            // monitor while this one is still held.
            synchronized (childFlows) {
                for (InitTaskFlow f : childFlows) {
                    f.execute();
                }
            }
        }
    }

    /**
     * Callback each FlowTask uses to report its completion back to its flow.
     */
    public interface OnChildTaskFinishListener {
        void onFinished(FlowTask task);
    }
}
