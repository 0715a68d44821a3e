/*
 * Adapts an app-level error listener to Apollo's MediaPlayer error callback, discarding the player
 * argument.
 */
package com.ct.rantu.business.widget.apollo.listener.adapter;

import com.ct.rantu.business.widget.apollo.listener.OnErrorListener;
import com.uc.apollo.media.MediaPlayer;

/**
 * @Description: {@link MediaPlayer.OnErrorListener} & {@link OnErrorListener} 转接子
 */
public final class ErrorAdapter implements MediaPlayer.OnErrorListener {
    private final OnErrorListener listener;

    public ErrorAdapter(OnErrorListener listener) {
        this.listener = listener;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int errorType, int errorCode) {
        // vpoError is always false here; with no listener this returns false, otherwise the
        // listener's own result.
        return listener != null && listener.onError(false, errorType, errorCode);
    }
}
