package com.vellatia.commonlibrary.thread;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 事件触发式工作线程：从队列中取出 Runnable 执行，取到非 Runnable 对象时结束
 */
public final class WorkerThread2 extends Thread {

    private final boolean DEBUG = false;

    /**
     * 工作队列对象
     */
    public BlockingQueue<Object> queue;

    /**
     * 采用setName设置线程名字
     */
    public WorkerThread2() {
        // Every instance gets the same name, the simple class name.
        this.setName(getClass().getSimpleName());
        queue = new LinkedBlockingQueue<Object>();
    }

    /**
     * @see Thread#start()
     */
    @Override
    public final synchronized void start() {
        super.start();
    }

    /**
     * 放入一个非 Runnable 对象，工作线程取到后结束
     */
    public final synchronized void signal() {
        // Tasks enqueued before this marker still run first, in FIFO order. Tasks enqueued after
        // it never run.
        queue.add(new Object());
    }

    /**
     * 加入任务队列等待执行
     *
     * @param runnable
     */
    public final synchronized void enqueue(Runnable runnable) {
        queue.add(runnable);
    }

    /**
     * @see Thread#run()
     */
    @Override
    public final void run() {
        // Exceptions from a task, and an interrupt while waiting in take, are printed and the
        // loop continues. Only a non-Runnable item ends the thread.
        while (true) {
            try {
                // Blocks until an item arrives.
                Object work = queue.take();
                if (work instanceof Runnable) {
                    ((Runnable) work).run();
                } else {
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
