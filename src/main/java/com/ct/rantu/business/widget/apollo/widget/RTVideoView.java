/*
 * A FrameLayout that hosts an Apollo video view under an inflated container layout and drives
 * playback from a VideoData chosen by setUrlList. play() logs a "video_play" event and then takes
 * one of three paths. It starts VPS parsing for a new URL, resets and re-parses for a changed URL,
 * or resumes the same one. A screen broadcast receiver, registered while attached, pauses on
 * screen off and resumes on unlock if video was playing. destroy() releases the view, after which
 * play and the other controls do nothing. It also resets the VideoOptions held by the shared
 * CustomShellManager singleton.
 */
package com.ct.rantu.business.widget.apollo.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import cn.brivovia.genericframework.basic.Framework;
import cn.brivovia.maso.network.net.NetworkType;
import cn.brivovia.maso.network.net.NetworkUtil;

import com.vellatia.commonlibrary.stat.aclog.AcLog;
import com.vellatia.commonlibrary.stat.aclog.AcLogEntry;
import com.ct.rantu.R;
import com.ct.rantu.business.widget.apollo.ApolloVersionStore;
import com.ct.rantu.business.widget.apollo.VideoData;
import com.ct.rantu.business.widget.apollo.VideoOptions;
import com.ct.rantu.business.widget.apollo.customshell.CustomShellManager;
import com.ct.rantu.business.widget.apollo.listener.OnCompletionListener;
import com.ct.rantu.business.widget.apollo.listener.OnErrorListener;
import com.ct.rantu.business.widget.apollo.listener.OnStartListener;
import com.ct.rantu.business.widget.apollo.listener.adapter.MediaControllerAdapter;
import com.ct.rantu.business.widget.apollo.proxy.ApolloVideoView;
import com.ct.rantu.business.widget.apollo.proxy.IVideoView;
import com.uc.apollo.widget.VideoView;

import java.util.ArrayList;

public class RTVideoView extends FrameLayout {

    /**
     * 当前播放的视频播放地址
     */
    private String currentUrl = null;
    /**
     * 视频播放出错监听器
     */
    private OnErrorListener errorListener;
    /**
     * 视频播放完成监听器
     */
    private OnCompletionListener completionListener;

    /**
     * 视频开始播放监听器
     */
    private OnStartListener startListener;

    public RTVideoView(Context context) {
        super(context);
        init();
    }

    public RTVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RTVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Nullable
    public IVideoView videoView;

    /** 视频播放的URL */
    private VideoData videoData;

    private String pageName;

    private String pageUrl;

    private ScreenStateReceiver screenReceiver;

    private boolean wasPlaying = false;

    public void setPageViewInfo(String pageViewInfo, String pageUrl) {
        this.pageName = pageViewInfo;
        this.pageUrl = pageUrl;
    }

    /**
     * Run by every constructor. It sets the static media controller factory on Apollo's VideoView,
     * which is shared by all VideoViews, and sends the sync message only when the local Apollo
     * version is current.
     */
    private void init() {
        if (ApolloVersionStore.isLocalVersionCurrent()) {
            Framework.getInstance().getEnvironment().sendMessageSync("sync_msg_load_so");
        }
        VideoView.setMediaControllerFactory(CustomShellManager.getInstance());

        LayoutInflater.from(getContext()).inflate(R.layout.video_play_container, this, true);

        IVideoView apolloVideoView = new ApolloVideoView(getContext());
        apolloVideoView.getVideoView().setBackgroundColor(Color.BLACK);
        // Index 0 makes the video the first child drawn by the FrameLayout, so the inflated
        // container's views are drawn over it.
        addView(apolloVideoView.getVideoView(), 0);
        setClickable(true);

        videoView = apolloVideoView;

        screenReceiver = new ScreenStateReceiver();
    }

    public final boolean isFullScreen() {
        return videoView != null && videoView.isFullScreen();
    }

    public final boolean isPlaying() {
        return videoView != null && videoView.isPlaying();
    }

	/**
	 * Only the first element is kept; a null or empty list leaves the previous videoData
	 * unchanged.
	 */
	public void setUrlList(ArrayList<VideoData> urlList) {
        if (urlList != null && urlList.size() != 0) {
            videoData = urlList.get(0);
        }
	}

    /**
     * Options are stored on the CustomShellManager singleton, so they are shared by all instances.
     * They are pushed to a live controller only when the view is also an Apollo VideoView with a
     * registered adapter controller.
     */
    public void setVideoPlayData(@NonNull VideoOptions videoOptions) {
        CustomShellManager.getInstance().options = videoOptions;

        if (videoView instanceof VideoView) {
            CustomShellManager manager = CustomShellManager.getInstance();
            VideoView apolloView = (VideoView)videoView;
            MediaControllerAdapter adapter = manager.controllers.get(apolloView);
            if (adapter.controller != null) {
                adapter.controller.updateVideoData(videoOptions);
            }
        }
    }

    public final void play() {
        // Nothing happens, not even the log event, unless there is a view and videoData with a
        // non-empty URL.
        if (videoView != null && videoData != null && !TextUtils.isEmpty(videoData.videoUrl)) {
            // 视频真正启动播放的时机
            AcLogEntry acLogEntry = AcLog.newEvent("video_play").setType("vid").markFinal().setItem(String.valueOf(videoData.videoId));
            if (null != pageName) {
                acLogEntry.setFrom(pageName, pageUrl);
            }
            acLogEntry.commit();

            // Example: after playing URL A, setUrlList with B then play() resets the view, parses
            // B and makes B current; calling play() again with B only calls start().
            if (TextUtils.isEmpty(currentUrl)) {
                parseVps(videoData.videoUrl);
            } else if (!currentUrl.equals(videoData.videoUrl)) {
                if (null != videoView) {
                    videoView.reset();
                }
                parseVps(videoData.videoUrl);
            } else {
                start();
            }
        }
    }

    /**
     * currentUrl is set before parsing, so a later play() with the same URL resumes instead of
     * parsing again. On Wi-Fi "high" is requested; any other network type requests "normal".
     */
    private void parseVps(String url) {
        if (videoView == null) {
            return;
        }
        currentUrl = url;
        if (NetworkUtil.getNetworkType(getContext()) == NetworkType.WIFI) {
            videoView.startParseVps(currentUrl, "high");
        } else {
            videoView.startParseVps(currentUrl, "normal");
        }
    }

    public final void start() {
        if (videoView != null) {
            videoView.start();
        }
    }

    /**
     * Playback is stopped before the view is destroyed. Nulling videoView makes later play, start
     * and pause calls no-ops, so this instance cannot play again.
     */
    public final void destroy() {
        completionListener = null;
        startListener = null;
        errorListener = null;
        if (videoView != null) {
            videoView.stopPlayback();
            videoView.destroy();
            videoView = null;
            currentUrl = null;
        }
        // Resets options for every RTVideoView, since the singleton is shared.
        CustomShellManager.getInstance().options = new VideoOptions();
    }

    public final void pause() {
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        IntentFilter intentFilter = new IntentFilter();
        // These action strings are the ones ScreenStateReceiver compares against the Intent
        // constants.
        intentFilter.addAction("android.intent.action.SCREEN_ON");
        intentFilter.addAction("android.intent.action.SCREEN_OFF");
        intentFilter.addAction("android.intent.action.USER_PRESENT");
        getContext().registerReceiver(screenReceiver, intentFilter);
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        try {
            getContext().unregisterReceiver(screenReceiver);
        }catch (Exception e){
            // ignored: the receiver may not be registered
        }
        super.onDetachedFromWindow();
    }


    /**
     * 视频播放完成监听器
     */
    public final void setOnCompletionListener(OnCompletionListener listener) {
        // The listener is stored and forwarded at once; after destroy() it is only stored, because
        // videoView is null.
        completionListener = listener;
        if (videoView != null) {
            videoView.addOnCompletionListener(completionListener);
        }
    }

    /**
     * 设置视频开始播放监听器
     */
    public void setOnStartListener(OnStartListener listener) {
        startListener = listener;
        if (videoView != null) {
            videoView.setOnStartListener(startListener);
        }
    }

    /**
     * set video error listener
     */
    public void setOnErrorListener(OnErrorListener errorListener) {
        this.errorListener = errorListener;
        if (videoView != null) {
            videoView.setOnErrorListener(errorListener);
        }
    }

    public void setVideoURI(Uri uri) {
        if (videoView != null) {
            videoView.setVideoURI(uri);
        }
    }

    /**
     * On screen off, it records whether video was playing and then pauses. On unlock, it resumes
     * only if that flag is set. Screen on alone does nothing, so playback waits for the user to
     * unlock.
     */
    private final class ScreenStateReceiver extends BroadcastReceiver {
        private String action = null;

        @Override
        public void onReceive(Context context, Intent intent) {
            action = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(action)) { // 开屏
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) { // 锁屏
                if (null != videoView) {
                    // Checked before pausing; afterwards isPlaying would report false and the
                    // unlock would not resume.
                    wasPlaying = isPlaying();
                    videoView.pause();
                }

            } else if (Intent.ACTION_USER_PRESENT.equals(action)) { // 解锁
                if (null != videoView && wasPlaying) {
                    videoView.start();
                }
            }
        }
    }


}
