/*
 * Controller contract used by the app; MediaControllerAdapter exposes it to Apollo as its
 * MediaController.
 */
package com.ct.rantu.business.widget.apollo.proxy;

import android.view.ViewGroup;

import com.ct.rantu.business.widget.apollo.VideoOptions;

/**
 * @Description: 自定义 video 控制器接口，替代 {@link com.uc.apollo.widget.MediaController}
 */
public interface IMediaController {

    void hide();

    boolean isShowing();

    void setAnchorView(ViewGroup view);

    void setEnabled(boolean enabled);

    /**
     * 是否允许在移动网络下播放
     */
    public boolean playInMobileNetwork();

    /**
     * 显示视频控制器，timeout 为显示的超时时间
     */
    public void show(int timeout);

    /**
     * 显示视频显示控制器
     */
    public void show();

    /***
     * 执行释放相关操作
     */
    void release();

    /**
     * Like release, never reached through MediaControllerAdapter, which forwards only the other
     * methods.
     */
    void updateVideoData(VideoOptions videoOptions);
}
