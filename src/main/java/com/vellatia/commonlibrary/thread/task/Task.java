/*
 * Base Runnable that carries a type for statistics, a priority used for queue ordering, and a name
 * filled in by callers or by ThreadDispatcher in debug mode.
 */
package com.vellatia.commonlibrary.thread.task;

/**
 * 带类型和优先级的任务
 */
public abstract class Task implements Comparable, Runnable {

    private TaskPriority priority = TaskPriority.NORMAL;
    TaskType type = TaskType.OTHER;

    @Override
    public int compareTo(Object o) {
        return comparePriority((Task) o);
    }

    /**
     * 方便统计用
     */
    public String mName = "";

    public Task(TaskType type, TaskPriority priority) {
        this.type = type;
        this.priority = priority;
    }

    private Task(String name, TaskType type, TaskPriority priority) {
        this.mName = name;
        this.type = type;
        this.priority = priority;
    }

    public Task(TaskType type) {
        this(type, TaskPriority.NORMAL);
    }

    public Task(String name, TaskType type) {
        this(name, type, TaskPriority.NORMAL);
    }

    public final int comparePriority(Task other) {
        if (other == null) {
            return 1;
        } else {
            // Positive when this priority is higher: HIGHER against LOWER gives 3 - 1 = 2. A null
            // other gives 1.
            int result = this.priority.value - other.priority.value;
            return result;
        }
    }
}
