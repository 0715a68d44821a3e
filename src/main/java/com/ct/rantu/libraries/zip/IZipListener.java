package com.ct.rantu.libraries.zip;

/**
 * 用于解压缩的回调接口
 */
public interface IZipListener {

    /**
     * 完成
     */
    public void onComplete();

    /**
     * 错误
     * @param errorCode 错误码
     */
    public void onError(int errorCode);

    /**
     * 准备
     */
    public void onPrepare();

    /**
     * 更新进度
     * @param progress 进度
     */
    public void onProgressUpdate(double progress);
}
