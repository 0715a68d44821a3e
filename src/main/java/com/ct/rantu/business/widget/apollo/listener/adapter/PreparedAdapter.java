/*
 * Adapts an app-level prepared listener to Apollo's MediaPlayer callback, passing width, height
 * and duration through and dropping the player.
 */
package com.ct.rantu.business.widget.apollo.listener.adapter;

import com.ct.rantu.business.widget.apollo.listener.OnPreparedListener;
import com.uc.apollo.media.MediaPlayer;

/**
 * @Description: {@link MediaPlayer.OnPreparedListener} & {@link OnPreparedListener} 转接子
 */
public final class PreparedAdapter implements MediaPlayer.OnPreparedListener {

    private final OnPreparedListener listener;

    public PreparedAdapter(OnPreparedListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer, int width, int height, int duration) {
        // A null listener makes the prepared event a no-op.
        if (listener != null) {
            listener.onPrepared(width, height, duration);
        }
    }
}
