package com.ct.rantu.business.download.widget;

import com.ct.rantu.business.download.model.pojo.DownloadGameUIData;

/**
 * Driven by DownloadViewProxy. setDownloadState can receive a null uiData.
 */
public interface IDownloadView {
    
    /**
     * 根据下载状态数据刷新进度
     * 
     * @param uiData DownloadGameUIData 下载状态数据
     */
    void setProgress(DownloadGameUIData uiData);
    
    
    
    /**
     * 根据下载状态数据刷新显示文本
     * 
     * @param uiData DownloadGameUIData 下载状态数据
     * @param needAnim 是否需要动画过渡
     */
    void setDownloadState(DownloadGameUIData uiData, boolean needAnim);
    
    
}
