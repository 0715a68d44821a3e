/*
 * Presents an app IMediaController to Apollo as its MediaController. Each forwarding method passes
 * the call through unchanged when a controller is present, and becomes a no-op or returns false
 * when it is null.
 */
package com.ct.rantu.business.widget.apollo.listener.adapter;

import android.view.ViewGroup;

import com.ct.rantu.business.widget.apollo.proxy.IMediaController;
import com.uc.apollo.widget.MediaController;

/**
 * @Description: 源视频控制器 {@link MediaController} 和 自定义视频控制器 {@link com.ct.rantu.business.widget.apollo.proxy.MediaControllerBase} 的转接子
 */
public final class MediaControllerAdapter implements MediaController {

    /**
     * Public and final; it may be null, and each forwarding method checks before use.
     */
    public final IMediaController controller;

    public MediaControllerAdapter(IMediaController controller) {
        this.controller = controller;
    }

    @Override
    public final void hide() {
        if (controller != null) {
            controller.hide();
        }
    }

    @Override
    public final boolean isShowing() {
        // No controller reads as not showing.
        return controller != null && controller.isShowing();
    }

    @Override
    public final void setAnchorView(ViewGroup view) {
        if (controller != null) {
            controller.setAnchorView(view);
        }
    }

    @Override
    public final void setEnabled(boolean enabled) {
        if (controller != null) {
            controller.setEnabled(enabled);
        }
    }

    @Override
    @Deprecated
    public final void setMediaPlayer(MediaPlayerControl playerControl) {
    }

    @Override
    public final void show(int timeout) {
        if (controller != null) {
            controller.show(timeout);
        }
    }

    @Override
    public final void show() {
        if (controller != null) {
            controller.show();
        }
    }

    @Override
    public final boolean playInMobileNetwork() {
        // Without a controller, playback on a mobile network is reported as not allowed.
        return controller != null && controller.playInMobileNetwork();
    }
}
