/*
 * Connects an Apollo player view to a VideoDefaultShell overlay. It turns each player callback
 * (prepared, buffering, info, extra info, completion, error) into visibility, icon and text
 * changes on the shell's toolbars, state view and play control, and sends framework notifications.
 * The shell exists only while the options' progressVisible flag is set, and every callback does
 * nothing when it is null. setAnchorView and updateVideoData keep the shell attached to the
 * current parent, so the parent may be set before or after the shell is created. A play result is
 * reported at most once per controller, only after onPrepared has run and never in full screen.
 */
package com.ct.rantu.business.widget.apollo.customshell;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.brivovia.genericframework.basic.Framework;
import cn.brivovia.genericframework.basic.Notification2;

import com.norrirel.uikit.tool.DrawableCompat;
import com.norrirel.uikit.widget.toast.NGToast;
import com.vellatia.commonlibrary.stat.log.StatLog;
import com.vellatia.commonlibrary.util.DeviceUtil;
import com.ct.rantu.R;
import com.ct.rantu.business.widget.apollo.ApolloSettings;
import com.ct.rantu.business.widget.apollo.VideoOptions;
import com.ct.rantu.business.widget.apollo.VideoResolutionInfo;
import com.ct.rantu.business.widget.apollo.customshell.util.CommonUtils;
import com.ct.rantu.business.widget.apollo.customshell.view.PlayControlView;
import com.ct.rantu.business.widget.apollo.customshell.view.StartPlaybackRunnable;
import com.ct.rantu.business.widget.apollo.customshell.view.VideoBottomToolbar;
import com.ct.rantu.business.widget.apollo.customshell.view.VideoDefaultShell;
import com.ct.rantu.business.widget.apollo.customshell.view.VideoStateView;
import com.ct.rantu.business.widget.apollo.listener.OnBufferingUpdateListener;
import com.ct.rantu.business.widget.apollo.listener.OnCompletionListener;
import com.ct.rantu.business.widget.apollo.listener.OnErrorListener;
import com.ct.rantu.business.widget.apollo.listener.OnExtraInfoListener;
import com.ct.rantu.business.widget.apollo.listener.OnInfoListener;
import com.ct.rantu.business.widget.apollo.listener.OnPreparedListener;
import com.ct.rantu.business.widget.apollo.listener.OnVpsParseListener;
import com.ct.rantu.business.widget.apollo.proxy.IVideoView;
import com.ct.rantu.business.widget.apollo.proxy.MediaControllerBase;
import com.ct.rantu.business.widget.apollo.stat.PlayLogger;
import com.ct.rantu.business.widget.apollo.stat.WaLogDef;
import com.uc.apollo.media.MediaPlayer;
import com.uc.apollo.media.widget.MediaView;

/**
 * Apollo 播放器默认外壳
 */
public final class ApolloVideoController extends MediaControllerBase implements OnBufferingUpdateListener, OnCompletionListener, OnErrorListener, OnExtraInfoListener, OnInfoListener, OnPreparedListener, OnVpsParseListener {
    /**
     * Null whenever progress is hidden or after release, so outside callers must null-check it
     * just as every callback here does.
     */
    public VideoDefaultShell videoShell;
    private IVideoView videoView;
    private VideoResolutionInfo playerConfig;
    private VideoOptions videoData;
    /**
     * Set once in onPrepared and never cleared. reportStat refuses to log until it is true.
     */
    private boolean mPrepared = false;//是否初始化播放器成功
    /**
     * Once true, reportStat returns at once, so only the first qualifying success or error is ever
     * logged.
     */
    private boolean statReported = false;
    /**
     * Holds the last non-empty backend type from extra-info code 1010 and is passed to reportStat.
     * It stays empty if that code never arrives.
     */
    private String playerType = "";

    /**
     * @param videoView VideoView
     * @param videoData 视频的详细信息
     */
    public ApolloVideoController(IVideoView videoView, VideoOptions videoData, VideoResolutionInfo playerConfig) {
        this.playerConfig = playerConfig;
        // The shell is created only when progress is visible. Without it, the controller still
        // receives callbacks but changes no UI.
        if (videoData.progressVisible) {
            // The new shell is not added to any parent here. setAnchorView adds it once a parent
            // is known.
            videoShell = new VideoDefaultShell(videoView, videoData, playerConfig);
        }
        this.videoView = videoView;
        this.videoData = videoData;
    }

    /**
     * Brings the shell in line with the new options in three cases. If the shell is present but
     * progress is now hidden, the shell is removed from its parent, released and nulled. If
     * progress is now visible but there is no shell, a new one is built from the new options and
     * added. Otherwise any existing shell just gets setShellInfo.
     */
    @Override
    public final void updateVideoData(VideoOptions videoData) {
        this.videoData = videoData;
        if (!videoData.progressVisible && videoShell != null) {
            // 去掉进度条
            if (mParent != null) {
                mParent.removeView(videoShell);
            }
            videoShell.release();
            videoShell = null;
        } else if (videoData.progressVisible && videoShell == null) {
            // 添加进度条
            videoShell = new VideoDefaultShell(videoView, this.videoData, playerConfig);
            if (mParent != null) {
                mParent.addView(videoShell);
            }
            // Returns early because the freshly built shell already received these options in its
            // constructor, so setShellInfo would be redundant.
            return;
        }
        if (videoShell != null) {
            videoShell.setShellInfo(videoData);
        }
    }

    @Override
    public final void hide() {
    }

    @Override
    public final boolean isShowing() {
        // Reports the shell's own control visibility. With no shell it always answers false.
        return videoShell == null ? false : videoShell.isControlsVisible;
    }

    @Override
    public final void setAnchorView(ViewGroup view) {
        // Acts only when the parent actually changes. The shell is removed from the old parent
        // before being added to the new one, because Android's addView throws if a view already
        // has a parent. Passing null simply detaches it.
        if (mParent != view) {
            if (mParent != null) {
                if (videoShell != null) {
                    mParent.removeView(videoShell);
                }
            }
            mParent = view;
            if (mParent != null) {
                if (videoShell != null) {
                    mParent.addView(videoShell);
                }
            }
        }
    }

    @Override
    public final void setEnabled(boolean enabled) {
    }

    @Override
    public final void show(int timeout) {
    }

    @Override
    public final void show() {
    }

    @Override
    public final boolean playInMobileNetwork() {
        // With no shell, this returns true without consulting the options.
        if (videoShell == null) {
            return true;
        }
        // When the shell disallows mobile data, this records state 8 and pauses the view. It hides
        // the bottom toolbar and play control, then shows the state view with its mobile-data
        // layout instead of the error layout. Finally it broadcasts the no-wifi notification.
        if (!videoShell.isAllowPlayInData) {
            // 8: 非 wifi 环境下暂停
            videoShell.shellInfo.scaleMode = 8;
            videoShell.setViewVisibilityWhenStop();
            VideoStateView stateView = videoShell.stateView;
            if (!videoShell.isAllowPlayInData) {
                stateView.videoView.pause();
                stateView.bottomToolbar.setVisibility(View.GONE);
                stateView.defaultShell.playControlView.setVisibility(View.GONE);
                stateView.setVisibility(View.VISIBLE);
                stateView.errorLayout.setVisibility(View.GONE);
                stateView.mobileDataLayout.setVisibility(View.VISIBLE);
            }
            Framework.getInstance().getEnvironment().sendNotification(Notification2.createEmpty("notification_video_on_no_wifi"));
        }
        // Returns the options' paused flag whether or not the pause branch above ran.
        return videoData.paused;
    }

    @Override
    public final void startParseVps(String filePath, String vpsPackagePath) {
        if (videoShell != null) {
            videoShell.parseAndPlay(vpsPackagePath, filePath);
        }
    }

    @Override
    public final void release() {
        // After release, every callback sees a null shell and does nothing. logDebug and
        // reportStat also return early because videoView is null.
        if (videoShell != null) {
            videoShell.release();
        }
        videoShell = null;
        videoView = null;
        mParent = null;
    }

    /**
     * 视频容器的日志
     *
     * @param message
     */
    private void logDebug(String message) {
        // Logging becomes a no-op once release has cleared the view.
        if (videoView == null) {
            return;
        }
        if (StatLog.DEBUG) {
            // The prefix label is picked from isFullScreen, so full-screen and small-window logs
            // can be told apart.
            new StringBuilder("ApolloVideo ").append(videoView.isFullScreen() ? "大窗" : "小窗").append(message);
        }
    }

    @Override
    public final void onBufferingUpdate(int percent) {
        // 更新缓冲百分比
        if (videoShell != null) {
            // The text view may be null, so it is checked. A percent of 45 appears as "45%".
            if (videoShell.parsingProgressText != null) {
                videoShell.parsingProgressText.setText(percent + "%");
            }
        }
    }

    @Override
    public final void onCompletion() {
        if (videoShell != null) {
            logDebug(" onCompletion");
            // 2: 播放完成
            videoShell.shellInfo.scaleMode = 2;
            videoShell.setViewVisibilityWhenStop();
            VideoBottomToolbar toolbar = videoShell.bottomToolbar;
            if (toolbar.seekBar != null) {
                // On completion the seek bar is forced to 1000. The current-time label shows
                // the full duration.
                toolbar.currentPosition = 1000;
                toolbar.seekBar.setProgress(1000);
                String time = CommonUtils.formatTime(toolbar.duration);
                toolbar.currentTimeView.setText(time);
            }
            // The state view is reused as a replay prompt. The error layout shows replay text and
            // icon, and its click is wired to retryListener.
            VideoStateView stateView = videoShell.stateView;
            stateView.bottomToolbar.setVisibility(View.GONE);
            stateView.defaultShell.playControlView.setVisibility(View.GONE);
            stateView.setVisibility(View.VISIBLE);
            stateView.errorLayout.setVisibility(View.VISIBLE);
            stateView.mobileDataLayout.setVisibility(View.GONE);
            stateView.errorText.setText("重新播放");
            stateView.errorIcon.setImageDrawable(DrawableCompat.getDrawable(stateView.getContext(), R.raw.r2_icon_video_replay_icon));
            stateView.errorLayout.setOnClickListener(stateView.retryListener);
            Framework.getInstance().getEnvironment().sendNotification(Notification2.createEmpty("notification_video_on_complete"));
        }
    }

    @Override
    public final boolean onError(boolean useVps, int what, int extra) {
        if (videoShell != null) {
            logDebug("  onError, vpsError:" + useVps + ", what:" + what + ", extra:" + extra);
            // errorShown takes the value of useVps. When it is false, the full error UI is shown
            // right away. When it is true, buffering ends and the error UI appears only if
            // playback has stopped; if the video is still playing in full screen, a toast says the
            // definition switch failed instead.
            videoShell.shellInfo.errorShown = useVps;
            if (!videoShell.shellInfo.errorShown) {
                // 4: 播放出错
                videoShell.shellInfo.scaleMode = 4;
                videoShell.setViewVisibilityWhenStop();
                videoShell.stateView.onError();
                Framework.getInstance().getEnvironment().sendNotification(Notification2.createEmpty("notification_video_on_error"));
            } else {
                videoShell.finishBuffering();
                if (!videoShell.videoView.isPlaying()) {
                    videoShell.shellInfo.scaleMode = 4;
                    videoShell.setViewVisibilityWhenStop();
                    videoShell.stateView.onError();
                    Framework.getInstance().getEnvironment().sendNotification(Notification2.createEmpty("notification_video_on_error"));
                } else if (videoShell.videoView.isFullScreen()) {
                    NGToast.makeToast(videoShell.getContext(), "切换清晰度失败", 0).show();
                }
                // The VPS result goes straight to PlayLogger, so it is not limited by the
                // statReported gate.
                PlayLogger.reportPlayResult("vps", null, String.valueOf(what), String.valueOf(extra));
            }
            // Both branches then try the one-time "player" report. It does nothing if already
            // reported, not prepared or in full screen.
            reportStat("player", playerType, String.valueOf(what), String.valueOf(extra));
            // Returns true only when the shell handled the error, and false when there is no
            // shell.
            return true;
        }
        return false;
    }

    @Override
    public final void onExtraInfo(int what, int extra, Object info) {
        logDebug("  onExtraInfo what:" + what + ", obj:" + info);
        switch (what) {
            case 1001: {
                // 全屏状态切换
                int fullScreenFlag = extra;
                if (videoShell != null) {
                    logDebug(" onEnterFullScreen");
                    // An extra of 1 takes the entering branch. That branch unlocks the shell and
                    // hides the controls while playing or shows them otherwise. It also shows the
                    // loading view if buffering is pending and nothing is playing.
                    if (fullScreenFlag == 1) {
                        videoShell.isLocked = false;
                        if (videoShell.videoView != null && videoShell.videoView.isPlaying()) {
                            videoShell.hideControls();
                        } else {
                            videoShell.showControls();
                        }
                        if (videoShell.shellInfo.buffering && !videoShell.videoView.isPlaying()) {
                            videoShell.loadingView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Leaving full screen with wasPlaying set restarts playback 100 ms later
                        // through a StartPlaybackRunnable posted on the root layout. Otherwise the
                        // controls are shown. The top toolbar is hidden and the sound icon is
                        // synced to the global mute setting.
                        if (videoShell.videoView != null && !videoShell.videoView.isFullScreen()) {
                            if (videoShell.shellInfo.wasPlaying) {
                                videoShell.rootLayout.postDelayed(new StartPlaybackRunnable(videoShell), 100L);
                            } else {
                                videoShell.showControls();
                            }
                        }
                        if (videoShell.topToolbar != null) {
                            videoShell.topToolbar.setVisibility(View.GONE);
                        }
                        videoShell.bottomToolbar.updateSoundIcon(ApolloSettings.Holder.INSTANCE.muted);
                    }
                    videoShell.updateLayout();
                    videoShell.updateToolbarVisibility();
                    // The refresh is skipped in states 2, 4 and 8, where the state view shows the
                    // completion, error or no-wifi prompt that updateStateView would otherwise
                    // overwrite.
                    if (videoShell.shellInfo.scaleMode != 2 && videoShell.shellInfo.scaleMode != 4 && videoShell.shellInfo.scaleMode != 8) {
                        videoShell.updateStateView();
                    }
                    VideoBottomToolbar toolbar = videoShell.bottomToolbar;
                    if (fullScreenFlag == 1) {
                        toolbar.fullScreenButton.setImageDrawable(DrawableCompat.getDrawable(toolbar.getContext(),
                                R.raw.r2_video_exit_fullscreen_icon));
                    } else {
                        toolbar.fullScreenButton.setImageDrawable(DrawableCompat.getDrawable(toolbar.getContext(),
                                R.raw.r2_video_fullscreen_icon));
                    }
                    toolbar.refreshProgress();
                    // A looping video in the small window is fitted to screen width while keeping
                    // its aspect ratio. For example, 1280x720 on a 1080-wide screen gives a height
                    // of 720*1080/1280 = 607 by integer division. Multiplying before dividing
                    // keeps precision, and zero sizes are skipped to avoid division by zero.
                    if (videoShell.videoView != null && !videoShell.videoView.isFullScreen() && videoShell.isLooping) {
                        int videoWidth = videoShell.videoView.getVideoWidth();
                        int videoHeight = videoShell.videoView.getVideoHeight();
                        if (StatLog.DEBUG) {
                            new StringBuilder("Apollo onInfo:w:").append(videoShell.videoView.getVideoWidth()).append(" h:")
                                    .append(videoShell.videoView.getVideoHeight());
                        }
                        int width = DeviceUtil.getScreenWidth();
                        if (videoWidth != 0 && videoHeight != 0) {
                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width,
                                    videoHeight * width / videoWidth);
                            videoShell.videoView.setLayoutParams(params);
                        }
                    }
                }
                break;
            }
            case 1003:
                // 开始播放
                if (videoShell != null) {
                    logDebug(" onStart");
                    VideoBottomToolbar toolbar = videoShell.bottomToolbar;
                    // Queues the toolbar's message 4 after 1000 ms. The pause case and a short
                    // duration in onPrepared remove it again.
                    toolbar.mHandler.sendEmptyMessageDelayed(4, 1000L);
                    toolbar.refreshProgress();
                    PlayControlView playControlView = videoShell.playControlView;
                    playControlView.controlImage.setImageDrawable(playControlView.pauseDrawable);
                    // The shell's showControls flag decides whether controls appear with an
                    // auto-hide timer or stay hidden.
                    if (videoShell.shellInfo.showControls) {
                        videoShell.showControls();
                        videoShell.scheduleHideControlsDefault();
                    } else {
                        videoShell.hideControls();
                    }
                    if (videoShell.shellInfo.buffering) {
                        videoShell.showLoading();
                        videoShell.parsingProgressText.setVisibility(View.VISIBLE);
                    } else {
                        videoShell.playControlView.setVisibility(videoShell.shellInfo.showControls ? View.VISIBLE : View.GONE);
                    }
                    // A pending resume position is applied once and then reset to 0, so a later
                    // start does not seek again.
                    if (videoShell.shellInfo.position > 0) {
                        videoShell.videoView.seekTo(videoShell.shellInfo.position);
                        videoShell.shellInfo.position = 0;
                    }
                    // Start queues 102 and pause queues 103, and each first removes both. Only the
                    // latest of the two is therefore pending 200 ms later.
                    videoShell.messageHandler.removeMessages(102);
                    videoShell.messageHandler.removeMessages(103);
                    videoShell.messageHandler.sendEmptyMessageDelayed(102, 200L);
                    // The first start reports "success" once, provided onPrepared has run and the
                    // view is not full screen.
                    reportStat("success", playerType, null, null);
                }
                break;

            case 1004:
                // 暂停
                if (videoShell != null) {
                    logDebug(" onPause");
                    // Loading stays visible while the player is still preparing. onPrepared clears
                    // that flag.
                    if (!videoShell.shellInfo.preparing) {
                        videoShell.hideLoading();
                        videoShell.parsingProgressText.setVisibility(View.GONE);
                    }
                    videoShell.showControlsNow();
                    videoShell.bottomToolbar.mHandler.removeMessages(4);
                    videoShell.playControlView.setVisibility(View.VISIBLE);
                    PlayControlView playControlView = videoShell.playControlView;
                    playControlView.controlImage.setImageDrawable(playControlView.playDrawable);
                    videoShell.messageHandler.removeMessages(102);
                    videoShell.messageHandler.removeMessages(103);
                    videoShell.messageHandler.sendEmptyMessageDelayed(103, 200L);
                }
                break;

            case 1005: {
                // 标题
                String title = (String) info;
                if (videoShell != null) {
                    logDebug(" onTitle");
                    if (videoShell.topToolbar != null) {
                        videoShell.topToolbar.titleView.setText(title);
                    }
                }
                break;
            }
            case 1010: {
                String backendType = (String) info;//这个是播放内核类型
                // A null or empty type is ignored. A non-empty type is stored and broadcast in a
                // Bundle under "player" via msg_set_player_type, even if it has not changed.
                if (!TextUtils.isEmpty(backendType)) {
                    if (!backendType.equals(playerType)) {
                        playerType = backendType;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("player", backendType);
                    Framework.getInstance().getEnvironment().sendMessage("msg_set_player_type", bundle);
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final boolean onInfo(int what, int extra) {
        switch (what) {
            // Codes 701 and 702 start and finish buffering on the shell. The method always returns
            // false whatever the code.
            case 701:
                if (videoShell != null) {
                    logDebug(" onBufferStart");
                    videoShell.startBuffering();
                }
                break;

            case 702:
                if (videoShell != null) {
                    logDebug(" onBufferEnd");
                    videoShell.finishBuffering();
                }
                break;

            default:
                break;
        }
        return false;
    }

    /**
     * The current anchor view, set by setAnchorView and used by updateVideoData to add or remove
     * the shell.
     */
    private ViewGroup mParent = null;

    @Override
    public final void onPrepared(int videoWidth, int videoHeight, int duration) {
        if (videoShell != null) {
            logDebug(" onPrepared");
            // Clearing preparing lets the pause case hide the loading view.
            videoShell.shellInfo.preparing = false;
            VideoBottomToolbar toolbar = videoShell.bottomToolbar;
            if (toolbar.videoView != null) {
                toolbar.duration = toolbar.videoView.getDuration();
                // Only a duration above 1000 enables the seek bar and the time labels. Otherwise
                // message 4 is cancelled and those views are left unchanged.
                if (toolbar.duration > 1000) {
                    String time = CommonUtils.formatTime(toolbar.duration);
                    toolbar.durationView.setText(" / " + time);
                    toolbar.currentTimeView.setText("00:00");
                    toolbar.seekBar.setEnabled(true);
                    toolbar.durationView.setVisibility(View.VISIBLE);
                    toolbar.currentTimeView.setVisibility(View.VISIBLE);
                    toolbar.seekBar.setVisibility(View.VISIBLE);
                } else {
                    toolbar.mHandler.removeMessages(4);
                }
            }
            videoShell.playControlView.setVisibility(View.GONE);
            videoShell.updateToolbarVisibility();
            // 静音模式
            if (ApolloSettings.Holder.INSTANCE.muted && videoShell.videoView != null) {
                MediaView mediaView = videoShell.videoView.getMediaView();
                if (mediaView != null) {
                    MediaPlayer mediaPlayer = mediaView.getMediaPlayer();
                    if (mediaPlayer != null) {
                        mediaPlayer.setVolume(0.0F, 0.0F);
                    }
                }
            }
            // From here on reportStat may log, subject to its other conditions.
            mPrepared = true;
            if (!videoView.isFullScreen() && videoData.looping && videoView != null) {
                int width = DeviceUtil.getScreenWidth();
                if (videoWidth != 0 && videoHeight != 0) {
                    // Uses the same width-fit formula as the full-screen exit, but with the
                    // prepared dimensions. For example, 640x480 on a 1080-wide screen gives a
                    // height of 1080*480/640 = 810.
                    int height = width * videoHeight / videoWidth;
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
                    videoView.setLayoutParams(params);
                }
            }
        }
    }


    /**
     * 上报战果
     *
     * @param resultStr
     * @param extraInfoStr
     */
    private void reportStat(@WaLogDef.PlayResult String resultStr, String playerStr, String what, String extraInfoStr) {
        // All four conditions must pass: a live view, not full screen, prepared, and nothing
        // reported yet.
        if (videoView == null || videoView.isFullScreen() || !mPrepared || statReported) {
            return;
        }
        // The flag is set before logging, so even a failing logger call cannot cause a second
        // report.
        statReported = true;
        PlayLogger.reportPlayResult(resultStr, playerStr, what, extraInfoStr);
    }
}
