package com.ct.rantu.business.homepage.index.list.viewhoder.recommendgame;

/**
 * @Description: 列表项视频播放
 */
public interface VideoPlayItem {
    /**
     * 开始播放
     */
    boolean start();
}
