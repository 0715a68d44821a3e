/*
 * Holds only the PlayerType annotation type, which declares no elements.
 */
package com.ct.rantu.business.widget.apollo.proxy;

/**
 * @Description: 视频播放器
 */
public final class VideoViewProvider {

    public @interface PlayerType {}
}
