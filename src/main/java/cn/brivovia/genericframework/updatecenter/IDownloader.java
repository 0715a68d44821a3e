package cn.brivovia.genericframework.updatecenter;

/**
 * Download {@link DownloadTask}
 * 
 */
public interface IDownloader {
    /**
     * 启动下载任务
     * 
     * @param task 下载任务
     * @param listener 下载监听
     */
    boolean startDownloader(DownloadTask task, IDownloaderListener listener);
}
