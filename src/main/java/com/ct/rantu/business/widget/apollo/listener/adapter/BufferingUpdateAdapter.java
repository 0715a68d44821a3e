/*
 * Wraps an app-level buffering listener so it can be registered with Apollo's MediaPlayer; the
 * player argument is dropped and the percent passed through unchanged.
 */
package com.ct.rantu.business.widget.apollo.listener.adapter;

import com.ct.rantu.business.widget.apollo.listener.OnBufferingUpdateListener;
import com.uc.apollo.media.MediaPlayer;

/**
 * @Description: {@link OnBufferingUpdateListener} & {@link MediaPlayer.OnBufferingUpdateListener} 转换适配器
 */

public final class BufferingUpdateAdapter implements com.uc.apollo.media.MediaPlayer.OnBufferingUpdateListener {

    private final com.ct.rantu.business.widget.apollo.listener.OnBufferingUpdateListener listener;

    public BufferingUpdateAdapter(com.ct.rantu.business.widget.apollo.listener.OnBufferingUpdateListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
        // A null listener is accepted by the constructor; buffering updates are then dropped.
        if (listener != null) {
            listener.onBufferingUpdate(percent);
        }
    }
}
