package com.ct.rantu.business.widget.apollo.listener;

/**
 * @Description: 接收播放 extra 信息的监听器
 */
public interface OnExtraInfoListener {
    /**
     * what, extra and info arrive unchanged from the Apollo extra-info callback.
     */
    void onExtraInfo(int what, int extra, Object info);
}
