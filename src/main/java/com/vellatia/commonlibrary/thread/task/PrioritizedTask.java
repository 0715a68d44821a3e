package com.vellatia.commonlibrary.thread.task;

/**
 * 有优先级的任务
 */
public final class PrioritizedTask extends TimedTask implements Comparable {
    @Override
    public int compareTo(Object o) {
        // A null argument casts without error, so the null check below is reached.
        TimedTask other = (TimedTask) o;
        if (other == null) {
            return 1;
        } else {
            // The scheduler's queue hands out its least element first, so a higher priority
            // must compare as less to run first.
            return other.task.comparePriority(task);
        }
    }

    public PrioritizedTask(Task task) {
        super(task);
    }

    /**
     * decrementRunning in finally keeps TaskScheduler's count balanced when the task throws. A
     * throwing task skips the slow report.
     */
    public final void run() {
        try {
            long startTime = System.currentTimeMillis();
            if (task != null) {
                task.run();
            }
            reportIfSlow(startTime);
        } finally {
            TaskScheduler.getInstance().decrementRunning();
        }
    }
}
