package com.ct.rantu.business.widget.apollo.listener.adapter;

import com.ct.rantu.business.widget.apollo.listener.OnExtraInfoListener;
import com.uc.apollo.media.MediaPlayer;
import com.uc.apollo.widget.VideoView;

/**
 * @Description: {@link OnExtraInfoListener} & {@link VideoView.OnExtraInfoListener} 转接子
 */
public final class ExtraInfoAdapter implements VideoView.OnExtraInfoListener {

    private final OnExtraInfoListener listener;

    public ExtraInfoAdapter(OnExtraInfoListener listener) {
        this.listener = listener;
    }

    /**
     * Forwards what, extra and info unchanged and drops the MediaPlayer; a null listener drops the
     * event.
     */
    @Override
    public final void onExtraInfo(MediaPlayer mediaPlayer, int what, int extra,
                                  Object info) {
        if (listener != null) {
            listener.onExtraInfo(what, extra, info);
        }
    }
}
