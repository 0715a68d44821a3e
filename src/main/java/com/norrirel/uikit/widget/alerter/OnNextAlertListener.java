package com.norrirel.uikit.widget.alerter;

/**
 * 通知栏切换监听
 */
public interface OnNextAlertListener {
  /**
   * Next Alert动画事件
   */
  void onNext();
}
