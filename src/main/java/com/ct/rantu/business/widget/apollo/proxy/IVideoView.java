/*
 * Player contract that callers code against instead of Apollo types; ApolloVideoView implements it
 * with View as the type parameter and returns itself from getVideoView. Listeners use app-level
 * interfaces; completion takes several listeners through an add method, the rest are single-slot
 * setters.
 */
package com.ct.rantu.business.widget.apollo.proxy;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.ct.rantu.business.widget.apollo.listener.OnBufferingUpdateListener;
import com.ct.rantu.business.widget.apollo.listener.OnCompletionListener;
import com.ct.rantu.business.widget.apollo.listener.OnErrorListener;
import com.ct.rantu.business.widget.apollo.listener.OnExtraInfoListener;
import com.ct.rantu.business.widget.apollo.listener.OnInfoListener;
import com.ct.rantu.business.widget.apollo.listener.OnPreparedListener;
import com.ct.rantu.business.widget.apollo.listener.OnStartListener;
import com.ct.rantu.business.widget.apollo.listener.OnVpsParseListener;
import com.uc.apollo.media.widget.MediaView;

import java.util.Map;

/**
 * @Description: 用来包装一个视频播放器
 */
public interface IVideoView<VideoView extends View> {

    Context getContext();

    //control
    void start();

    void stopPlayback();

    void pause();

    void reset();

    void destroy();

    void seekTo(int msec);

    void setLayoutParams(ViewGroup.LayoutParams lp);

    boolean isPlaying();

    int  getDuration();

    int  getCurrentPosition();

    boolean canPause();

    void enterFullScreen(boolean internalVideoView);

    void enterFullScreenWithOrientation(int requestedOrientation);

    boolean isFullScreen();

    boolean canSeekForward();

    boolean canSeekBackward();

    int getBufferPercentage();

    int getVideoWidth();

    int getVideoHeight();

    MediaView getMediaView();

    /**
     * ApolloVideoView records the error and hands all three values to its error listener.
     */
    void onError(boolean vpoError, int errorType, int errorCode);

    /**
     * The return type is the generic parameter named VideoView, not Apollo's VideoView class.
     */
    VideoView getVideoView();

    void setOnStartListener(OnStartListener startListener);

    void setOnPreparedListener(OnPreparedListener preparedListener);

    /**
     * An add, not a set: ApolloVideoView keeps every completion listener passed here.
     */
    void addOnCompletionListener(OnCompletionListener completionListener);

    void setOnErrorListener(OnErrorListener errorListener);

    void setOnBufferingUpdateListener(OnBufferingUpdateListener bufferingUpdateListener);

    void setOnInfoListener(OnInfoListener infoListener);

    void setOnExtraInfoListener(OnExtraInfoListener extraInfoListener);

    /**
     * ApolloVideoView passes both strings straight to the OnVpsParseListener set below.
     */
    void startParseVps(String s, String serviceKey);

    void setOnVpsParseListener(OnVpsParseListener vpsParseListener);

    /**
     * 设置播放源路径及请求头
     */
    void setVideoURI(Uri uri, Map<String, String> headers);

    /**
     * 设置 title 和 url
     */
    void setTitleAndPageURI(String title, String url);

    /**
     * 设置播放源路径
     */
    void setVideoURI(Uri uri);
}
