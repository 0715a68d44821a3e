package com.norrirel.uikit.widget.alerter;

/**
 * 通知栏显示时的监听
 */
public interface OnShowAlertListener {

  /**
   * 显示事件
   */
  void onShow();
}
