/*
 * Callback for buffering progress; both relays forward Apollo's percent unchanged.
 */
package com.ct.rantu.business.widget.apollo.listener;

/**
 * @ClassName: OnBufferingUpdateListener
 * @Description: player缓冲状态更新监听器
 */
public interface OnBufferingUpdateListener {
    void onBufferingUpdate(int percent);
}
