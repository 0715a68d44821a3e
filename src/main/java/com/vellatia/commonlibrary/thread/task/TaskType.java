/*
 * Kinds of task, turned by typeName into the label reported in run statistics; unmatched values,
 * including null, map to OTHER.
 */
package com.vellatia.commonlibrary.thread.task;

/**
 * 后台任务定义，主要初始需要明确任务的类型
 */
public enum TaskType {
    UI,
    IO,
    NETWORK,
    IPC,
    OTHER;

    public static String typeName(TaskType type) {
        if (type == UI) return "UI"; else if (type == IO) return "IO"; else if (type == NETWORK) return "NETWORK"; else if (type == IPC) return "IPC"; else return "OTHER";
    }

}
