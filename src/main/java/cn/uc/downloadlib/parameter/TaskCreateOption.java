package cn.uc.downloadlib.parameter;

public class TaskCreateOption {
    /** Set by createTask. */
    public long taskId;
}
