package cn.uc.downloadlib.parameter;

/**
 * A task's events, called on the task's own thread (or a download thread for onRetry).
 */
public interface ITaskStateEvent {

    void onPrepare();

    void onReceiveFileLength(long downloadedBytes, long fileLength);

    void onProgressUpdate(long downloadedBytes, long fileLength, int speed);

    void onRetry(int retryCount, int delaySeconds);

    void onPause();

    void onError(long downloadedBytes, Throwable error, int responseCode);

    void onComplete(long downloadedBytes, long fileLength, int durationSeconds);
}
