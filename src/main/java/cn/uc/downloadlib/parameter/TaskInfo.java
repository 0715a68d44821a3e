package cn.uc.downloadlib.parameter;

/**
 * A task's state; taskStatus is 0 idle, 1 running, 2 done, 3 error, 4 stopped.
 */
public class TaskInfo {
    public long taskId;
    public String filePath;
    public String currentUrl;
    public long fileLength;
    public long downloadedBytes;
    public long speed;
    public int taskStatus;
    public int lastErrorCode;
    public long totalDuration;
}
