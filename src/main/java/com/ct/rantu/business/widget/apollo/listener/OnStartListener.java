package com.ct.rantu.business.widget.apollo.listener;

/**
 * @Description: start 播放事件的监听器
 */
public interface OnStartListener {
    /**
     * Called only after super.start() returns without an IllegalStateException.
     */
    void onStart();
}
