package com.ct.rantu.business.download;

/**
 * 动作与状态
 */
public @interface DownloadStatus {

}
