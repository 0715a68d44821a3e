/*
 * Wraps one Apollo VideoView behind the IVideoView interface so callers can drive playback without
 * touching the Apollo widget directly. Calls are forwarded to the wrapped view when it is
 * non-null. Without a view, actions do nothing and queries return 0, false or null. Listener
 * setters wrap the app's listener in an adapter that the Apollo view accepts. start, stopPlayback,
 * pause and destroy swallow IllegalStateException from the player. onError sends an error to the
 * view's current media controller, found through CustomShellManager, and to the view itself when
 * it also implements IVideoView.
 */
package com.ct.rantu.business.widget.apollo.proxy;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.vellatia.commonlibrary.stat.log.StatLog;
import com.ct.rantu.business.widget.apollo.customshell.CustomShellManager;
import com.ct.rantu.business.widget.apollo.listener.OnBufferingUpdateListener;
import com.ct.rantu.business.widget.apollo.listener.OnCompletionListener;
import com.ct.rantu.business.widget.apollo.listener.OnErrorListener;
import com.ct.rantu.business.widget.apollo.listener.OnExtraInfoListener;
import com.ct.rantu.business.widget.apollo.listener.OnInfoListener;
import com.ct.rantu.business.widget.apollo.listener.OnPreparedListener;
import com.ct.rantu.business.widget.apollo.listener.OnStartListener;
import com.ct.rantu.business.widget.apollo.listener.OnVpsParseListener;
import com.ct.rantu.business.widget.apollo.listener.adapter.BufferingUpdateAdapter;
import com.ct.rantu.business.widget.apollo.listener.adapter.CompletionAdapter;
import com.ct.rantu.business.widget.apollo.listener.adapter.ErrorAdapter;
import com.ct.rantu.business.widget.apollo.listener.adapter.ExtraInfoAdapter;
import com.ct.rantu.business.widget.apollo.listener.adapter.InfoAdapter;
import com.ct.rantu.business.widget.apollo.listener.adapter.MediaControllerAdapter;
import com.ct.rantu.business.widget.apollo.listener.adapter.PreparedAdapter;
import com.uc.apollo.media.widget.MediaView;
import com.uc.apollo.widget.MediaController;
import com.uc.apollo.widget.VideoView;

import java.util.Map;

/**
 * Apollo video view proxy
 */
public final class ApolloVideoViewProxy implements IVideoView<View> {

    /**
     * The wrapped Apollo view, fixed at construction; every method checks it for null before use.
     */
    private final VideoView videoView;

    /**
     * The argument is not checked, so passing null gives a proxy on which every call is a no-op or
     * returns a default.
     */
    public ApolloVideoViewProxy(VideoView view) {
        videoView = view;
    }

    @Override
    public void startParseVps(String id, String definition) {
    }

    @Override
    public void setOnStartListener(OnStartListener listener) {
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        if (videoView != null) {
            // Each call builds a new adapter and replaces the listener previously set on the
            // Apollo view, so only the latest listener is active.
            videoView.setOnPreparedListener(new PreparedAdapter(listener));
        }
    }

    @Override
    public void addOnCompletionListener(OnCompletionListener listener) {
        if (videoView != null) {
            // Although named add, this calls setOnCompletionListener on the Apollo view, so a
            // second call replaces the first listener rather than adding to it.
            videoView.setOnCompletionListener(new CompletionAdapter(listener));
        }
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        if (videoView != null) {
            videoView.setOnErrorListener(new ErrorAdapter(listener));
        }
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        if (videoView != null) {
            // Wrapped the same way as the other listeners; the adapter converts Apollo buffering
            // callbacks for the app's listener.
            videoView.setOnBufferingUpdateListener(new BufferingUpdateAdapter(listener));
        }
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        if (videoView != null) {
            videoView.setOnInfoListener(new InfoAdapter(listener));
        }
    }

    @Override
    public void setOnExtraInfoListener(OnExtraInfoListener listener) {
        if (videoView != null) {
            videoView.setOnExtraInfoListener(new ExtraInfoAdapter(listener));
        }
    }

    @Override
    public void setOnVpsParseListener(OnVpsParseListener listener) {
    }

    @Override
    public void start() {
        if (videoView != null) {
            // Only IllegalStateException is caught, so a start in a player state that rejects it
            // does not reach the caller; any other exception still propagates.
            try {
                videoView.start();
            } catch (IllegalStateException e) {
                if (StatLog.DEBUG) {
                    new StringBuilder("ApolloVideoViewProxy start exception:").append(e.toString());
                }
            }
        }
    }

    @Override
    public void stopPlayback() {
        if (videoView != null) {
            try {
                videoView.stopPlayback();
            } catch (IllegalStateException e) {
                if (StatLog.DEBUG) {
                    new StringBuilder("ApolloVideoViewProxy stopPlayback exception:").append(e.toString());
                }
            }
        }
    }

    @Override
    public void seekTo(int msec) {
        if (videoView != null) {
            // Unlike start, pause and stop, seekTo is not wrapped in a try, so an
            // IllegalStateException from the player reaches the caller.
            videoView.seekTo(msec);
        }
    }

    @Override
    public void pause() {
        if (videoView != null) {
            try {
                videoView.pause();
            } catch (IllegalStateException e) {
                if (StatLog.DEBUG) {
                    new StringBuilder("ApolloVideoViewProxy pause exception:").append(e.toString());
                }
            }
        }
    }

    @Override
    public void destroy() {
        if (videoView != null) {
            try {
                // Same pattern as stopPlayback: the exception is swallowed so teardown code
                // calling destroy keeps running.
                videoView.destroy();
            } catch (IllegalStateException e) {
                if (StatLog.DEBUG) {
                    new StringBuilder("ApolloVideoViewProxy destroy exception:").append(e.toString());
                }
            }
        }
    }

    @Override
    public void reset() {
    }

    /**
     * Sends one error to two possible receivers, the controller attached to this view and the view
     * itself, so both can react to the same stopped/type/errorCode triple.
     */
    @Override
    public void onError(boolean stopped, int type, int errorCode) {
        if (StatLog.DEBUG) {
            new StringBuilder("ApolloVideoViewProxy # onError\uff0c vpsError:").append(stopped).append(", what:").append(type)
                    .append(", extra:").append(errorCode);
        }

        if (videoView != null) {
            // look up the current controller of this view and forward the error to it
            MediaController controller = CustomShellManager.getInstance().getMediaController(videoView);
            // Only controllers created as MediaControllerAdapter carry an inner IMediaController,
            // and that inner controller receives the error only if it also implements
            // OnErrorListener.
            if (controller != null && controller instanceof MediaControllerAdapter) {
                IMediaController ctr = ((MediaControllerAdapter)controller).controller;
                if (ctr != null && ctr instanceof OnErrorListener) {
                    ((OnErrorListener)ctr).onError(stopped, type, errorCode);
                }
            }
            // The wrapped view gets the error too only when its class also implements IVideoView;
            // a plain Apollo VideoView is skipped.
            if (videoView instanceof IVideoView) {
                ((IVideoView)videoView).onError(stopped, type, errorCode);
            }
        }
    }

    @Override
    public int getDuration() {
        // Returns 0 when there is no view, so a caller sees a duration of 0 rather than an
        // exception.
        return videoView != null ? videoView.getDuration() : 0;
    }

    @Override
    public int getCurrentPosition() {
        return videoView != null ? videoView.getCurrentPosition() : 0;
    }

    @Override
    public int getVideoWidth() {
        return videoView != null ? videoView.getVideoWidth() : 0;
    }

    @Override
    public int getVideoHeight() {
        return videoView != null ? videoView.getVideoHeight() : 0;
    }

    @Override
    public boolean isPlaying() {
        // Without a view, isPlaying and the can* queries report false.
        return videoView != null && videoView.isPlaying();
    }

    @Override
    public int getBufferPercentage() {
        return videoView != null ? videoView.getBufferPercentage() : 0;
    }

    @Override
    public boolean canPause() {
        return videoView != null && videoView.canPause();
    }

    @Override
    public boolean canSeekBackward() {
        return videoView != null && videoView.canSeekBackward();
    }

    @Override
    public boolean canSeekForward() {
        return videoView != null && videoView.canSeekForward();
    }

    @Override
    public void enterFullScreen(boolean landscape) {
        if (videoView != null) {
            // true is passed straight to Apollo as the landscape flag; the orientation variant
            // below takes an int instead.
            videoView.enterFullScreen(landscape);
        }
    }

    @Override
    public void enterFullScreenWithOrientation(int orientation) {
        if (videoView != null) {
            videoView.enterFullScreenWithOrientation(orientation);
        }
    }

    @Override
    public void setVideoURI(Uri uri) {
        if (videoView != null) {
            videoView.setVideoURI(uri);
        }
    }

    @Override
    public void setVideoURI(Uri uri, Map<String,String> headers) {
        if (videoView != null) {
            videoView.setVideoURI(uri, headers);
        }
    }

    @Override
    public void setTitleAndPageURI(String title, String pageUrl) {
        if (videoView != null) {
            videoView.setTitleAndPageURI(title, pageUrl);
        }
    }

    @Override
    public boolean isFullScreen() {
        return videoView != null && videoView.isFullScreen();
    }

    @Override
    public MediaView getMediaView() {
        // Null when there is no view, so callers must check the returned MediaView.
        return videoView != null ? videoView.getMediaView() : null;
    }

    @Nullable
    @Override
    public Context getContext() {
        return videoView != null ? videoView.getContext() : null;
    }

    @Nullable
    @Override
    public View getVideoView() {
        return videoView != null ? videoView : null;
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        if (videoView != null) {
            videoView.setLayoutParams(params);
        }
    }
}
