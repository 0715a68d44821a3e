package cn.brivovia.genericframework.updatecenter;

import java.io.File;

/**
 * 下载监听
 * 
 */
public interface IDownloaderListener {

    /**
     * 下载任务完成<br>
     * 
     * @param tempFile - 下载的文件
     */
    void onCompleted(File tempFile);


    /**
     * 下载任务异常结束
     * 
     */
    void onFailed(int code, String message);

}
