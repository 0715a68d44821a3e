package com.ct.rantu.business.widget.apollo.proxy;

/**
 * @Description: MediaController 工厂，生产控制器
 */
public interface MediaControllerFactory {

    /**
     * 创建一个播放器的控制器
     * @param videoView player
     * @return MediaController
     */
    MediaControllerBase getMediaController(IVideoView videoView);

    /**
     * The counterpart to getMediaController for the same videoView.
     */
    void recyclerMediaController(IVideoView videoView);
}
