/*
 * View callbacks for refresh progress: in progress, failed with a reason, and succeeded.
 */
package com.norrirel.mvp.template.refresh;

public interface IRefreshView {

    // 正在刷新
    void showRefreshingStatus();

    // 刷新数据失败
    void showRefreshFailureStatus(String failReason);

    // 刷新数据成功
    void showRefreshSuccessStatus();


}
