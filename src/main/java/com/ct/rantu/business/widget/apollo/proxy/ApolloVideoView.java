/*
 * Wraps Apollo's VideoView behind IVideoView so callers see app-level listener types. Each
 * listener setter stores the listener in a package-private field and registers a relay with the
 * Apollo base class; the relay reads that field whenever Apollo fires, so the field decides who is
 * notified. Control calls first record their name through ActionRecorder, then call the base
 * class, catching IllegalStateException from start, pause and destroy and any Exception from
 * stopPlayback so callers never see them.
 */
package com.ct.rantu.business.widget.apollo.proxy;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.vellatia.commonlibrary.stat.log.StatLog;
import com.ct.rantu.business.widget.apollo.listener.OnBufferingUpdateListener;
import com.ct.rantu.business.widget.apollo.listener.OnCompletionListener;
import com.ct.rantu.business.widget.apollo.listener.OnErrorListener;
import com.ct.rantu.business.widget.apollo.listener.OnPreparedListener;
import com.ct.rantu.business.widget.apollo.listener.OnStartListener;
import com.ct.rantu.business.widget.apollo.listener.OnVpsParseListener;
import com.ct.rantu.libraries.crash.ActionRecorder;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @Description: 包装 Apollo 视频播放器，使用统一的 API 与外部通信，保证内外接口的稳定
 */
public class ApolloVideoView extends com.uc.apollo.widget.VideoView implements IVideoView<View> {
    /**
     * Listener fields stay package-private so the relay classes in this package can read them at
     * callback time; null means the event is dropped.
     */
    OnErrorListener errorListener;
    private OnStartListener startListener;
    OnPreparedListener preparedListener;  // start 播放器准备好数据
    OnBufferingUpdateListener bufferingUpdateListener;// 播放缓存中策略监听
    // 父类声明了同名的嵌套监听器类型，这里需写全限定名
    com.ct.rantu.business.widget.apollo.listener.OnExtraInfoListener extraInfoListener;
    com.ct.rantu.business.widget.apollo.listener.OnInfoListener infoListener;
    private OnVpsParseListener vpsParseListener;



    /**
     * Shared with ApolloCompletionRelay; entries are soft references, so a listener held nowhere
     * else may be cleared by the garbage collector and then silently skipped.
     */
    List<SoftReference<OnCompletionListener>> completionListeners
            = new ArrayList<SoftReference<OnCompletionListener>>();

    /**
     * Focus is switched off and cleared at construction so the view cannot take focus.
     */
    public ApolloVideoView(Context context) {
        super(context);
        setFocusable(false);
        setFocusableInTouchMode(false);
        clearFocus();
    }

    @Override
    public View getVideoView() {
        return this;
    }

    /**
     * onStart fires only if super.start() returned normally; an IllegalStateException skips the
     * listener and is not rethrown.
     */
    @Override
    public void start() {
        ActionRecorder.getInstance().record("start");
        try {
            super.start();
            if (startListener != null) {
                startListener.onStart();
            }
        } catch (IllegalStateException e) {
            if (StatLog.DEBUG) {
                new StringBuilder("ApolloVideoView start exception:").append(e.toString());
            }
        }
    }

    @Override
    public void pause() {
        ActionRecorder.getInstance().record("pause");
        try {
            super.pause();
        } catch (IllegalStateException e) {
            if (StatLog.DEBUG) {
                new StringBuilder("ApolloVideoView pause exception:")
                        .append(e.toString());
            }
        }
    }

    /**
     * Stops through the MediaView's controller instead of calling the base reset; both
     * getMediaView() and its controller must be non-null here.
     */
    @Override
    public void reset() {
        ActionRecorder.getInstance().record("reset");
        getMediaView().getController().stop();
    }

    /**
     * Unlike ApolloErrorRelay, passes the caller's vpoError through, and the listener's boolean
     * result is ignored.
     */
    @Override
    public void onError(boolean vpoError, int errorType, int errorCode) {
        ActionRecorder.getInstance().record("error");
        if (errorListener != null) {
            errorListener.onError(vpoError, errorType, errorCode);
        }
    }

    @Override
    public void destroy() {
        ActionRecorder.getInstance().record("destroy");
        try {
            super.destroy();
        } catch (IllegalStateException e) {
            if (StatLog.DEBUG) {
                new StringBuilder("ApolloVideoView destroy exception:").append(e.toString());
            }
        }
    }

    /**
     * Catches every Exception, broader than the IllegalStateException caught by start, pause and
     * destroy.
     */
    @Override
    public void stopPlayback() {
        ActionRecorder.getInstance().record("stopPlayback");
        try {
            super.stopPlayback();
        } catch (Exception e) {
            if (StatLog.DEBUG) {
                new StringBuilder("ApolloVideoView stopPlayback exception:")
                        .append(e.toString());
            }
        }
    }

    /**
     * Forwards both strings to the listener set by setOnVpsParseListener; nothing happens when
     * none is set.
     */
    @Override
    public void startParseVps(String serviceDesc, String serviceKey) {
        if (vpsParseListener != null) {
            vpsParseListener.startParseVps(serviceDesc, serviceKey);
        }
    }

    //listener

    @Override
    public void setOnStartListener(OnStartListener startListener) {
        this.startListener = startListener;
    }

    /**
     * Each call registers a new relay with the base class; because relays read the field, the
     * newest listener wins either way.
     */
    @Override
    public void setOnPreparedListener(OnPreparedListener preparedListener) {
        this.preparedListener = preparedListener;
        super.setOnPreparedListener(new ApolloPreparedRelay(this));
    }

    /**
     * Appends rather than replaces, so every added listener gets completion and one added twice is
     * called twice. Each call re-registers a fresh relay, all reading this same list.
     */
    @Override
    public void addOnCompletionListener(OnCompletionListener completionListener) {
        completionListeners.add(new SoftReference<OnCompletionListener>(completionListener));
        super.setOnCompletionListener(new ApolloCompletionRelay(this));
    }

    @Override
    public void setOnErrorListener(OnErrorListener errorListener) {
        this.errorListener = errorListener;
        super.setOnErrorListener(new ApolloErrorRelay(this));
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener bufferingUpdateListener) {
        this.bufferingUpdateListener = bufferingUpdateListener;
        super.setOnBufferingUpdateListener(new ApolloBufferingRelay(this));
    }

    @Override
    public void setOnInfoListener(com.ct.rantu.business.widget.apollo.listener.OnInfoListener infoListener) {
        this.infoListener = infoListener;
        super.setOnInfoListener(new ApolloInfoRelay(this));
    }

    @Override
    public void setOnExtraInfoListener(com.ct.rantu.business.widget.apollo.listener.OnExtraInfoListener extraInfoListener) {
        this.extraInfoListener = extraInfoListener;
        super.setOnExtraInfoListener(new ApolloExtraInfoRelay(this));
    }

    @Override
    public void setOnVpsParseListener(OnVpsParseListener vpsParseListener) {
        this.vpsParseListener = vpsParseListener;
    }

    /**
     * Records the URI only after the base call returns and only for a non-null uri; a leading
     * newline separates it in the action record.
     */
    @Override
    public void setVideoURI(Uri uri, Map<String, String> headers, String cookies) {
        super.setVideoURI(uri, headers, cookies);
        if (uri != null) {
            ActionRecorder.getInstance().record("\nsetUri " + uri.toString());
        }
    }
}
