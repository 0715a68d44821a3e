/*
 * Keeps the source given to setDataSource so that prepareAgain can reset the wrapped player and
 * load it again. Callbacks from the wrapped player set the prepared and failed flags and pass
 * events on to whichever listeners are set. Until prepared, start and seekTo throw, pause does
 * nothing, and the size, time and position getters return 0.
 */
package com.uc.apollo.media;

import android.content.Context;
import android.net.Uri;
import android.view.SurfaceHolder;

import java.util.Map;

/**
 * Stand-in for the Apollo video SDK's media player (its native engines are not served). Hands
 * playback on to android.media.MediaPlayer and reports prepared (with width, height and
 * duration), buffering, info, completion and errors through the SDK's listener types.
 */
public class MediaPlayer {
    public interface OnPreparedListener {
        void onPrepared(MediaPlayer mediaPlayer, int width, int height, int duration);
    }

    public interface OnCompletionListener {
        void onCompletion(MediaPlayer mediaPlayer);
    }

    public interface OnErrorListener {
        boolean onError(MediaPlayer mediaPlayer, int what, int extra);
    }

    public interface OnBufferingUpdateListener {
        void onBufferingUpdate(MediaPlayer mediaPlayer, int percent);
    }

    public interface OnInfoListener {
        boolean onInfo(MediaPlayer mediaPlayer, int what, int extra);
    }

    private final android.media.MediaPlayer player = new android.media.MediaPlayer();
    private boolean prepared;
    private boolean failed;
    private int bufferPercent;
    private Context context;
    private Uri uri;
    private Map<String, String> headers;
    OnPreparedListener preparedListener;
    OnCompletionListener completionListener;
    OnErrorListener errorListener;
    OnBufferingUpdateListener bufferingListener;
    OnInfoListener infoListener;

    public MediaPlayer() {
        player.setOnPreparedListener(new android.media.MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(android.media.MediaPlayer mp) {
                prepared = true;
                if (preparedListener != null) {
                    preparedListener.onPrepared(MediaPlayer.this, mp.getVideoWidth(), mp.getVideoHeight(), mp.getDuration());
                }
            }
        });
        player.setOnCompletionListener(new android.media.MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(android.media.MediaPlayer mp) {
                if (completionListener != null) {
                    completionListener.onCompletion(MediaPlayer.this);
                }
            }
        });
        player.setOnErrorListener(new android.media.MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(android.media.MediaPlayer mp, int what, int extra) {
                prepared = false;
                failed = true;
                return errorListener != null && errorListener.onError(MediaPlayer.this, what, extra);
            }
        });
        player.setOnBufferingUpdateListener(new android.media.MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(android.media.MediaPlayer mp, int percent) {
                bufferPercent = percent;
                if (bufferingListener != null) {
                    bufferingListener.onBufferingUpdate(MediaPlayer.this, percent);
                }
            }
        });
        player.setOnInfoListener(new android.media.MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(android.media.MediaPlayer mp, int what, int extra) {
                return infoListener != null && infoListener.onInfo(MediaPlayer.this, what, extra);
            }
        });
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        completionListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        errorListener = listener;
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        bufferingListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        infoListener = listener;
    }

    /** Sets the source and starts preparing it; prepared or an error is reported later. */
    public void setDataSource(Context context, Uri uri, Map<String, String> headers) {
        this.context = context;
        this.uri = uri;
        this.headers = headers;
        failed = false;
        try {
            player.setDataSource(context, uri, headers);
            player.prepareAsync();
        } catch (Exception e) {
            // An unreadable source is an error of the player, as the native engine reports it.
            failed = true;
            if (errorListener != null) {
                errorListener.onError(this, android.media.MediaPlayer.MEDIA_ERROR_UNKNOWN, android.media.MediaPlayer.MEDIA_ERROR_IO);
            }
        }
    }

    public void setDisplay(SurfaceHolder holder) {
        player.setDisplay(holder);
    }

    /** Whether the source failed; prepareAgain then loads it anew (a retry). */
    public boolean hasFailed() {
        return failed;
    }

    public void prepareAgain() {
        player.reset();
        setDataSource(context, uri, headers);
    }

    public boolean isPrepared() {
        return prepared;
    }

    public void start() {
        if (!prepared) {
            throw new IllegalStateException("start before prepared");
        }
        player.start();
    }

    public void pause() {
        if (prepared && player.isPlaying()) {
            player.pause();
        }
    }

    public void seekTo(int msec) {
        if (!prepared) {
            throw new IllegalStateException("seekTo before prepared");
        }
        player.seekTo(msec);
    }

    public boolean isPlaying() {
        return prepared && player.isPlaying();
    }

    public int getDuration() {
        return prepared ? player.getDuration() : 0;
    }

    public int getCurrentPosition() {
        return prepared ? player.getCurrentPosition() : 0;
    }

    public int getVideoWidth() {
        return prepared ? player.getVideoWidth() : 0;
    }

    public int getVideoHeight() {
        return prepared ? player.getVideoHeight() : 0;
    }

    public int getBufferPercentage() {
        return bufferPercent;
    }

    public void setVolume(float left, float right) {
        player.setVolume(left, right);
    }

    public void setLooping(boolean looping) {
        player.setLooping(looping);
    }

    public void release() {
        prepared = false;
        player.release();
    }
}
