/*
 * Playback-finished callback; adapters and relays drop Apollo's MediaPlayer argument before
 * calling it.
 */
package com.ct.rantu.business.widget.apollo.listener;

/**
 * @Description: 视频播放完成回调监听
 */
public interface OnCompletionListener {
    void onCompletion();
}
