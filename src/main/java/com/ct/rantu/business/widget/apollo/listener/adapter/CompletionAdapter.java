/*
 * Lets an app-level completion listener be registered with Apollo's MediaPlayer by discarding the
 * player argument.
 */
package com.ct.rantu.business.widget.apollo.listener.adapter;

import com.ct.rantu.business.widget.apollo.listener.OnCompletionListener;
import com.uc.apollo.media.MediaPlayer;

/**
 * @Description: {@link MediaPlayer.OnCompletionListener} & {@link OnCompletionListener} 转接子
 */
public final class CompletionAdapter implements MediaPlayer.OnCompletionListener {
    private final OnCompletionListener listener;

    public CompletionAdapter(OnCompletionListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        // A null listener is allowed; the completion event is then ignored.
        if (listener != null) {
            listener.onCompletion();
        }
    }
}
