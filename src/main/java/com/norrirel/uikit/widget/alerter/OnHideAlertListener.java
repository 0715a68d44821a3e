package com.norrirel.uikit.widget.alerter;

/**
 * 通知栏消失时的监听
 */

public interface OnHideAlertListener {
    /**
     * 消失事件
     */
    void onHide();
}
