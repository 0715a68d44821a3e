package com.uc.apollo.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.uc.apollo.Settings;
import com.uc.apollo.media.MediaPlayer;
import com.uc.apollo.media.PlayerController;
import com.uc.apollo.media.widget.MediaView;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Apollo video SDK's video view (its native engines are not served). It plays
 * through the stand-in MediaPlayer (android.media.MediaPlayer), shows the controller that the
 * factory set with setMediaControllerFactory makes for it, and reports as the SDK does:
 * prepared, completion, errors, buffering info (701 / 702) and the extra infos 1001 (full screen
 * entered = 1 / left = 0), 1003 (playing), 1004 (paused), 1005 (title) and 1010 (backend type).
 * Listeners that the factory sets while it builds the controller are the controller's own: they
 * keep getting the events when the app later sets its listeners of the same kind.
 */
public class VideoView extends FrameLayout implements MediaController.MediaPlayerControl {
    public interface OnInfoListener {
        boolean onInfo(MediaPlayer mediaPlayer, int what, int extra);
    }

    public interface OnExtraInfoListener {
        void onExtraInfo(MediaPlayer mediaPlayer, int what, int extra, Object obj);
    }

    public static final int EXTRA_INFO_FULL_SCREEN = 1001;
    public static final int EXTRA_INFO_START = 1003;
    public static final int EXTRA_INFO_PAUSE = 1004;
    public static final int EXTRA_INFO_TITLE = 1005;
    public static final int EXTRA_INFO_PLAYER_TYPE = 1010;

    private static MediaController.MediaControllerFactory controllerFactory;

    private final MediaView mediaView;
    private final MediaController controller;
    private MediaPlayer mediaPlayer;
    private boolean startWhenPrepared;
    private boolean fullScreen;
    private ViewGroup inlineParent;
    private int inlineIndex;
    private ViewGroup.LayoutParams inlineParams;

    /** The controller's listeners, index 0, and the app's, index 1. */
    private final Object[][] listeners = new Object[6][2];
    private int listenerSlot = 1;

    public static void setMediaControllerFactory(MediaController.MediaControllerFactory factory) {
        controllerFactory = factory;
    }

    public VideoView(Context context) {
        super(context);
        mediaView = new MediaView(context);
        mediaView.setController(new PlayerController() {
            @Override
            public void stop() {
                stopPlayback();
            }
        });
        addView(mediaView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        listenerSlot = 0;
        controller = controllerFactory != null ? controllerFactory.getMediaController(this) : null;
        listenerSlot = 1;
        if (controller != null) {
            controller.setMediaPlayer(this);
            controller.setAnchorView(this);
        }
    }

    public MediaView getMediaView() {
        return mediaView;
    }

    public void setVideoURI(Uri uri) {
        setVideoURI(uri, null, null);
    }

    public void setVideoURI(Uri uri, Map<String, String> headers) {
        setVideoURI(uri, headers, null);
    }

    public void setVideoURI(Uri uri, Map<String, String> headers, String cookies) {
        releasePlayer();
        if (uri == null) {
            return;
        }
        Map<String, String> allHeaders = headers != null ? new HashMap<>(headers) : new HashMap<String, String>();
        if (cookies != null) {
            allHeaders.put("Cookie", cookies);
        }
        final MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp, int width, int height, int duration) {
                for (Object listener : listeners[0]) {
                    if (listener != null) {
                        ((MediaPlayer.OnPreparedListener) listener).onPrepared(mp, width, height, duration);
                    }
                }
                sendExtraInfo(EXTRA_INFO_PLAYER_TYPE, 0, Settings.getPlayerType());
                if (startWhenPrepared && mp == mediaPlayer) {
                    start();
                }
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                for (Object listener : listeners[1]) {
                    if (listener != null) {
                        ((MediaPlayer.OnCompletionListener) listener).onCompletion(mp);
                    }
                }
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                startWhenPrepared = false;
                boolean handled = false;
                for (Object listener : listeners[2]) {
                    if (listener != null) {
                        handled |= ((MediaPlayer.OnErrorListener) listener).onError(mp, what, extra);
                    }
                }
                return handled;
            }
        });
        player.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                for (Object listener : listeners[3]) {
                    if (listener != null) {
                        ((MediaPlayer.OnBufferingUpdateListener) listener).onBufferingUpdate(mp, percent);
                    }
                }
            }
        });
        player.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                boolean handled = false;
                for (Object listener : listeners[4]) {
                    if (listener != null) {
                        handled |= ((OnInfoListener) listener).onInfo(mp, what, extra);
                    }
                }
                return handled;
            }
        });
        mediaView.setMediaPlayer(player);
        player.setDataSource(getContext(), uri, allHeaders);
    }

    public void setTitleAndPageURI(String title, String pageUri) {
        sendExtraInfo(EXTRA_INFO_TITLE, 0, title);
    }

    /** Plays now when prepared, else as soon as it is; on a mobile network only if the controller allows it. */
    @Override
    public void start() {
        if (mediaPlayer == null) {
            return;
        }
        if (controller != null && isOnMobileNetwork() && !controller.playInMobileNetwork()) {
            startWhenPrepared = false;
            return;
        }
        if (!mediaPlayer.isPrepared()) {
            startWhenPrepared = true;
            if (mediaPlayer.hasFailed()) {
                mediaPlayer.prepareAgain();
            }
            return;
        }
        startWhenPrepared = false;
        mediaPlayer.start();
        sendExtraInfo(EXTRA_INFO_START, 0, null);
    }

    @Override
    public void pause() {
        startWhenPrepared = false;
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            sendExtraInfo(EXTRA_INFO_PAUSE, 0, null);
        }
    }

    @Override
    public void seekTo(int msec) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(msec);
        }
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    @Override
    public int getDuration() {
        return mediaPlayer != null ? mediaPlayer.getDuration() : 0;
    }

    @Override
    public int getCurrentPosition() {
        return mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public int getBufferPercentage() {
        return mediaPlayer != null ? mediaPlayer.getBufferPercentage() : 0;
    }

    @Override
    public boolean canPause() {
        return mediaPlayer != null && mediaPlayer.isPrepared();
    }

    @Override
    public boolean canSeekBackward() {
        return canPause();
    }

    @Override
    public boolean canSeekForward() {
        return canPause();
    }

    public int getVideoWidth() {
        return mediaPlayer != null ? mediaPlayer.getVideoWidth() : 0;
    }

    public int getVideoHeight() {
        return mediaPlayer != null ? mediaPlayer.getVideoHeight() : 0;
    }

    public void stopPlayback() {
        releasePlayer();
    }

    public void destroy() {
        releasePlayer();
        if (controllerFactory != null) {
            controllerFactory.recycleMediaController(this);
        }
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    /** Moves the view over the whole window (true) or back to where it was (false). */
    public void enterFullScreen(boolean full) {
        if (full == fullScreen) {
            return;
        }
        Activity activity = findActivity();
        if (full) {
            if (activity == null) {
                return;
            }
            inlineParent = (ViewGroup) getParent();
            if (inlineParent != null) {
                inlineIndex = inlineParent.indexOfChild(this);
                inlineParams = getLayoutParams();
                inlineParent.removeView(this);
            }
            ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                    new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            if (getParent() != null) {
                ((ViewGroup) getParent()).removeView(this);
            }
            if (inlineParent != null) {
                inlineParent.addView(this, Math.min(inlineIndex, inlineParent.getChildCount()), inlineParams);
            }
            inlineParent = null;
        }
        fullScreen = full;
        sendExtraInfo(EXTRA_INFO_FULL_SCREEN, full ? 1 : 0, null);
    }

    public void enterFullScreenWithOrientation(int requestedOrientation) {
        Activity activity = findActivity();
        if (activity != null) {
            activity.setRequestedOrientation(requestedOrientation);
        }
        enterFullScreen(true);
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        listeners[0][listenerSlot] = listener;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        listeners[1][listenerSlot] = listener;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        listeners[2][listenerSlot] = listener;
    }

    public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener listener) {
        listeners[3][listenerSlot] = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        listeners[4][listenerSlot] = listener;
    }

    public void setOnExtraInfoListener(OnExtraInfoListener listener) {
        listeners[5][listenerSlot] = listener;
    }

    private void sendExtraInfo(int what, int extra, Object obj) {
        for (Object listener : listeners[5]) {
            if (listener != null) {
                ((OnExtraInfoListener) listener).onExtraInfo(mediaPlayer, what, extra, obj);
            }
        }
    }

    private void releasePlayer() {
        startWhenPrepared = false;
        if (mediaPlayer != null) {
            MediaPlayer player = mediaPlayer;
            mediaPlayer = null;
            mediaView.setMediaPlayer(null);
            player.release();
        }
    }

    private boolean isOnMobileNetwork() {
        ConnectivityManager manager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected() && info.getType() != ConnectivityManager.TYPE_WIFI;
    }

    private Activity findActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
