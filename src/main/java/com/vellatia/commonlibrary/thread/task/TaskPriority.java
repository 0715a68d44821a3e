/*
 * Priority levels; larger values rank higher in Task.comparePriority.
 */
package com.vellatia.commonlibrary.thread.task;

public enum TaskPriority {

    HIGHER(3), NORMAL(2), LOWER(1);
    int value;

    TaskPriority(int value) {
        this.value = value;
    }
}
