package cn.brivovia.genericframework.updatecenter;

/**
 * 下载任务
 */
public final class DownloadTask {
}
