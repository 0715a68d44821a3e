package cn.uc.downloadlib.parameter;

/**
 * What createTask needs: the URL and the target (filePath + fileName, joined as given), the
 * expected file (may be null: no hijack checks) and the listener of the task's events.
 */
public class TaskConfig {
    public String url;
    public String filePath;
    public String fileName;
    public String refUrl;
    public String cookie;
    public String userAgent;
    public FileSignature expectedSize;
    public ITaskStateEvent taskFlag;
}
