/*
 * Receives width, height and duration forwarded unchanged once Apollo reports the media prepared.
 */
package com.ct.rantu.business.widget.apollo.listener;

/**
 * @Description: 播放器准备阶段的监听器
 */
public interface OnPreparedListener {
    void onPrepared(int width, int height, int duration);
}
