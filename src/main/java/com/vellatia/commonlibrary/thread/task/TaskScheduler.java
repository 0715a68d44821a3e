/*
 * Singleton whose own thread, started in the constructor, takes the highest-priority
 * PrioritizedTask from its queue. It hands that task to the shared pool while fewer than five are
 * running. PrioritizedTask.run decrements the count when it ends.
 */
package com.vellatia.commonlibrary.thread.task;

import com.vellatia.commonlibrary.thread.ThreadDispatcher;

import java.util.concurrent.PriorityBlockingQueue;

/**
 * 任务调度：按优先级取出任务交给线程池，同时最多运行 5 个
 */
public final class TaskScheduler implements Runnable {
    private static TaskScheduler instance;

    private volatile int runningCount = 0;

    public PriorityBlockingQueue<PrioritizedTask> queue = new PriorityBlockingQueue<PrioritizedTask>();

    private Thread thread = new Thread(this);

    private TaskScheduler() {
        thread.start();
    }

    public synchronized static TaskScheduler getInstance() {
        if (instance == null) {
            instance = new TaskScheduler();
        }
        return instance;
    }

    @Override
    public final void run() {
        while (true) {
            try {
                PrioritizedTask task = queue.take();
                if (task != null) {
                    // At the limit the task goes back into the queue and is taken again at once,
                    // so this loop keeps cycling until a running task finishes.
                    if (runningCount < 5) {
                        ThreadDispatcher.getExecutor().execute(task);
                        incrementRunning();
                    } else {
                        queue.offer(task);
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    private synchronized void incrementRunning() {
        runningCount += 1;
    }

    public final synchronized void decrementRunning() {
        runningCount -= 1;
    }
}
