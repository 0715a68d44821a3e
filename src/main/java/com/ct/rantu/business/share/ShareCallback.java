/*
 * Receives the outcome of one share request, delivered by ShareResultDispatcher when a result
 * arrives.
 */
package com.ct.rantu.business.share;

public interface ShareCallback {

    /**
     * 分享成功时回调
     */
    void onShareSuccess(String shareWay);

    /**
     * 分享出错时回调
     */
    void onShareError(ShareException e);

    /**
     * 分享取消时回调
     */
    void onShareCanceled();

}
