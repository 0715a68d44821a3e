/*
 * Adapts an app-level info listener to Apollo's VideoView info callback, dropping the player
 * argument.
 */
package com.ct.rantu.business.widget.apollo.listener.adapter;

import com.ct.rantu.business.widget.apollo.listener.OnInfoListener;
import com.uc.apollo.media.MediaPlayer;
import com.uc.apollo.widget.VideoView;

/**
 * @Description: {@link OnInfoListener} & {@link VideoView.OnInfoListener} 转接子
 */
public final class InfoAdapter implements VideoView.OnInfoListener {

    private final OnInfoListener listener;

    public InfoAdapter(OnInfoListener listener) {
        this.listener = listener;
    }

    @Override
    public final boolean onInfo(MediaPlayer mediaPlayer, int what, int status) {
        // Returns the listener's answer, or false with no listener; status arrives at the listener
        // as its request argument.
        return listener != null && listener.onInfo(what, status);
    }
}
