/*
 * Draws the player controls over an Apollo video view and drives them from playback, parsing and
 * touch events. The constructor builds every child inside one RelativeLayout. Which children
 * exist, and how tall the bottom toolbar is, depend on whether the video view is full screen at
 * that moment. Visibility is driven by showControls, showControlsNow, hideControls and
 * fadeOutControls, which share the isControlsVisible, isLocked, isTouchLocked and isReleased
 * flags. A main-looper MessageHandler runs the delayed auto-hide and the lock-icon hide, and also
 * posts playback start and pause notifications. parseAndPlay puts the views into a parsing state
 * and queues a VPS parse request; playParsedVideo takes a parse response, feeds its first fragment
 * URL and a User-Agent header to the video view, and starts playback. release() drops the video
 * view references, after which the null-guarded methods do nothing.
 */
package com.ct.rantu.business.widget.apollo.customshell.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.brivovia.genericframework.basic.Framework;
import cn.brivovia.genericframework.basic.INotify;
import cn.brivovia.genericframework.basic.Notification2;

import com.norrirel.uikit.tool.DrawableCompat;
import com.norrirel.uikit.widget.NGSVGImageView;
import com.vellatia.commonlibrary.stat.log.StatLog;
import com.ct.rantu.R;
import com.ct.rantu.business.homepage.index.model.api.noah_video.VpsServiceHolder;
import com.ct.rantu.business.homepage.index.model.api.noah_video.vps.ParseInfoRequest;
import com.ct.rantu.business.homepage.index.model.api.noah_video.vps.ParseInfoResponse;
import com.ct.rantu.business.widget.apollo.ApolloSettings;
import com.ct.rantu.business.widget.apollo.VideoOptions;
import com.ct.rantu.business.widget.apollo.VideoResolutionInfo;
import com.ct.rantu.business.widget.apollo.customshell.CustomShellManager;
import com.ct.rantu.business.widget.apollo.customshell.resource.DrawableLoader;
import com.ct.rantu.business.widget.apollo.customshell.util.CommonUtils;
import com.ct.rantu.business.widget.apollo.proxy.IVideoView;
import com.uc.apollo.annotation.KeepForSdk;
import com.uc.apollo.media.MediaPlayer;
import com.uc.apollo.media.widget.MediaView;
import cn.brivovia.maso.adapter.NGExecutorCall;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Kept for the Apollo SDK and added over the video view. It implements INotify so that the
 * volume-key notifications registered while the shell is attached reach onNotify.
 */
@KeepForSdk
public class VideoDefaultShell extends FrameLayout implements INotify {
    /**
     * Copied from VideoOptions.looping in setShellInfo.
     */
    public boolean isLooping;
    public IVideoView videoView;
    public RelativeLayout rootLayout;
    public VideoBottomToolbar bottomToolbar;
    /**
     * Runs on the main looper, so its delayed messages change views on the UI thread. Codes 100
     * and 101 are the delayed hides and are cancelled with removeMessages before they are
     * rescheduled.
     */
    public MessageHandler messageHandler;
    private ResolutionSelector resolutionPanel;
    /**
     * Set once in the constructor: 5000 ms if the view starts full screen, 2000 ms otherwise. It
     * is not updated on later full-screen changes.
     */
    private int controlsHideDelay;
    private boolean isFullscreenOption;
    /**
     * Taken from VideoOptions.autoPlay. It gates the compact top toolbar, which is built only when
     * this is true and the view starts inline.
     */
    private boolean hasTopToolbarFlag;
    /**
     * Passed to the bottom toolbar and resolution panel at construction; setResolution writes its
     * definition field.
     */
    private VideoResolutionInfo resolutionInfo;
    public PlayControlView playControlView;
    public VideoStateView stateView;
    public VideoLoadingView loadingView;
    public TextView parsingProgressText;
    ImageView lockIcon;
    public VideoTopToolbar topToolbar;
    private VideoCompactToolbar secondaryTopToolbar;
    VideoFullscreenGesture fullscreenGesture;
    public VideoOptions shellInfo;
    /**
     * Mirrors VideoOptions.paused; setAllowPlayInData sets both together.
     */
    public boolean isAllowPlayInData;
    /**
     * Toggled by the lock icon on ACTION_UP; updateLockIcon picks the lock or unlock drawable from
     * it.
     */
    public boolean isLocked;
    /**
     * Set true by showControls and showControlsNow, and false by hideControls and fadeOutControls.
     * Because fadeOutControls clears it before its animation starts, it can read false while the
     * controls are still fading.
     */
    public boolean isControlsVisible;
    /**
     * When true, shell touches are ignored and showControls and fadeOutControls do nothing.
     */
    boolean isTouchLocked = false;
    /**
     * When true, touches are ignored, fadeOutControls does nothing and showControls first sets
     * every control visible at once.
     */
    boolean isReleased = false;
    /**
     * Holds the first argument of parseAndPlay, which is also sent as the requested resolution.
     */
    String currentUrl;

    // Plays the first fragment of the parsed video; returns false when the response has nothing playable
    boolean playParsedVideo(ParseInfoResponse response) {
        boolean played;
        if (response != null && response.result.data != null
                && response.result.data.videoList != null
                && response.result.data.videoList.size() > 0) {
            // Only the first entry of videoList is used, and only its first fragment; the other
            // entries and fragments are ignored.
            ParseInfoResponse.ResponseDataVideolist videolist = response.result.data.videoList.get(0);
            if (videolist.fragment != null && videolist.fragment.size() > 0) {
                List<String> resolutionList = response.result.data.resolutionList;
                String url = videolist.fragment.get(0).url;
                if (TextUtils.isEmpty(url)) {
                    played = false;
                } else {
                    // Reattaches the inline bottom toolbar listeners that parseAndPlay detached
                    // while the parse was running.
                    prepareResolutionSwitch();
                    VideoResolutionInfo parsedResolutionInfo = new VideoResolutionInfo(videolist.resolution, resolutionList);
                    // Publishes the parsed definition and the available resolutions on the shared
                    // CustomShellManager.
                    CustomShellManager.getInstance().playbackStats = parsedResolutionInfo;
                    Map<String, String> headers = new HashMap<>();
                    String apolloUA = response.result.data.apolloUA;
                    // The server's apolloUA is used when present, otherwise the built-in template.
                    // In both cases the "####" placeholder is replaced with
                    // CommonUtils.getUserAgent().
                    headers.put("User-Agent",
                            (TextUtils.isEmpty(apolloUA)
                            ? "UCWEB/2.0 (####) U2/1.0.0 UCBrowser/8.6.0.199 U2/1.0.0 Mobile" : apolloUA)
                            .replace("####", CommonUtils.getUserAgent()));
                    onParseStarted();
                    setResolution(videolist.resolution);
                    // Saves the playback position before setVideoURI replaces the source.
                    this.shellInfo.position = this.videoView.getCurrentPosition();
                    this.shellInfo.showControls = true;
                    this.videoView.setVideoURI(Uri.parse(url), headers);
                    // A title already given in the options wins over the parsed one.
                    if (TextUtils.isEmpty(this.shellInfo.title)) {
                        this.shellInfo.title = response.result.data.title;
                    }
                    this.videoView.start();
                    played = true;
                }
            } else {
                played = false;
            }
        } else {
            played = false;
        }
        return played;
    }

    /**
     * Acts only in fullscreen. Showing the icon schedules message 101 to hide it after 3000 ms,
     * and hiding it cancels that message.
     */
    void toggleLockIconVisibility() {
        if (this.videoView != null && this.videoView.isFullScreen()) {
            if (this.lockIcon.getVisibility() == View.VISIBLE) {
                this.messageHandler.removeMessages(101);
                this.lockIcon.setVisibility(View.GONE);
            } else {
                this.messageHandler.removeMessages(101);
                this.messageHandler.sendMessageDelayed(Message.obtain(this.messageHandler, 101), 3000L);
                this.lockIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * True when there is no gesture helper or its overlay is not showing.
     */
    boolean isGestureOverlayIdle() {
        return this.fullscreenGesture == null
                || this.fullscreenGesture != null && !this.fullscreenGesture.overlay.isShowing();
    }

    /**
     * Animates the controls out; message 100 triggers it. It skips while touch-locked or released.
     * It also skips when the view is inline, not playing and an error is shown, so the controls
     * stay up over an error. The resolution panel is hidden at once rather than faded, and the top
     * toolbar and lock icon fade only in full screen.
     */
    private void fadeOutControls() {
        if (!this.isTouchLocked && !this.isReleased
                && (this.videoView.isFullScreen() || this.videoView.isPlaying() || !this.shellInfo.errorShown)) {
            // Cleared before the animation runs, so a showControls during the fade sees the
            // controls as hidden.
            this.isControlsVisible = false;
            List<Animator> animators = new ArrayList<>();
            animators.add(createFadeAnimator(this.bottomToolbar, false));
            animators.add(createFadeAnimator(this.playControlView, false));
            if (this.secondaryTopToolbar != null) {
                animators.add(createFadeAnimator(this.secondaryTopToolbar, false));
            }
            hideResolutionPanel();
            if (this.topToolbar != null && this.videoView != null && this.videoView.isFullScreen()) {
                animators.add(createFadeAnimator(this.topToolbar, false));
                animators.add(createFadeAnimator(this.lockIcon, false));
            }
            createFadeSet(animators, false).start();
        }
    }

    /**
     * setShellInfo runs first because hasTopToolbarFlag is read below to decide on the compact
     * toolbar. The layout mode is read from videoView.isFullScreen() here and fixed for this
     * instance, apart from updateLayout resizing the toolbar.
     */
    public VideoDefaultShell(IVideoView videoView, VideoOptions videoOptions, VideoResolutionInfo resolutionInfo) {
        super(videoView.getContext());
        setShellInfo(videoOptions);
        this.resolutionInfo = resolutionInfo;
        this.videoView = videoView;
        // Gives the shared DrawableLoader singleton this context's Resources.
        DrawableLoader.getInstance().mResources = getContext().getResources();
        this.controlsHideDelay = this.videoView.isFullScreen() ? 5000 : 2000;
        this.messageHandler = new MessageHandler(Looper.getMainLooper());
        this.rootLayout = new RelativeLayout(getContext());
        addView(this.rootLayout);
        this.rootLayout.setOnTouchListener(new GestureTouchListener());
        if (this.videoView.isFullScreen()) {
            // The resolution panel exists only in full screen. Inline, the bottom toolbar receives
            // null for it and the other panel methods skip it.
            this.resolutionPanel = new ResolutionSelector(getContext(), this.videoView, new ResolutionSelectListener(this), this.resolutionInfo);
        }
        this.bottomToolbar = new VideoBottomToolbar(this.videoView, this, this.resolutionInfo, this.resolutionPanel, new FullScreenClickListener(this));
        // The id lets the resolution panel be placed ABOVE the toolbar with a layout rule.
        this.bottomToolbar.setId(19);
        // Centers the play control view in the parent.
        RelativeLayout.LayoutParams playControlLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        playControlLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        this.playControlView = new PlayControlView(getContext(), this.videoView, new PlayPauseClickListener(this));
        // Every overlay starts GONE; showControls, showLoading and the other state methods reveal
        // them.
        this.playControlView.setVisibility(View.GONE);
        this.rootLayout.addView(this.playControlView, playControlLayoutParams);
        this.stateView = new VideoStateView(getContext(), this.videoView, this, this.bottomToolbar, new ReplayClickListener(this));
        RelativeLayout.LayoutParams stateViewLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        stateViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        this.stateView.setVisibility(View.GONE);
        this.rootLayout.addView(this.stateView, stateViewLayoutParams);
        // The bottom toolbar is 60 dp tall fullscreen and 40 dp inline, pinned to the bottom.
        int toolbarHeight = this.videoView.isFullScreen() ? CommonUtils.dp2px(getContext(), 60.0f) : CommonUtils.dp2px(getContext(), 40.0f);
        RelativeLayout.LayoutParams bottomToolbarLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, toolbarHeight);
        bottomToolbarLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        this.bottomToolbar.setVisibility(View.GONE);
        this.rootLayout.addView(this.bottomToolbar, bottomToolbarLayoutParams);
        if (this.videoView.isFullScreen()) {
            int panelWidth = CommonUtils.dp2px(getContext(), 120.0f);
            RelativeLayout.LayoutParams resolutionPanelLayoutParams = new RelativeLayout.LayoutParams(panelWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
            resolutionPanelLayoutParams.bottomMargin = CommonUtils.dp2px(getContext(), 11.0f);
            // The panel is aligned right and placed above the bottom toolbar, with an 11 dp gap.
            resolutionPanelLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            resolutionPanelLayoutParams.addRule(RelativeLayout.ABOVE, this.bottomToolbar.getId());
            this.rootLayout.addView(this.resolutionPanel, resolutionPanelLayoutParams);
            this.resolutionPanel.setVisibility(View.GONE);
        }
        int loadingSize = CommonUtils.dp2px(getContext(), 27.0f);
        RelativeLayout.LayoutParams loadingViewLayoutParams = new RelativeLayout.LayoutParams(loadingSize, loadingSize);
        loadingViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        this.loadingView = new VideoLoadingView(getContext());
        // The id lets the parse progress text be placed BELOW the spinner with a layout rule.
        this.loadingView.setId(32);
        // Hidden before it is added, so the shell starts without a spinner.
        hideLoading();
        this.rootLayout.addView(this.loadingView, loadingViewLayoutParams);
        this.parsingProgressText = new TextView(getContext());
        RelativeLayout.LayoutParams parsingProgressTextLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        parsingProgressTextLayoutParams.addRule(RelativeLayout.BELOW, this.loadingView.getId());
        parsingProgressTextLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        parsingProgressTextLayoutParams.topMargin = CommonUtils.dp2px(getContext(), 3.0f);
        this.parsingProgressText.setTextColor(Color.WHITE);
        // In sp, so the text follows the user's font scale.
        this.parsingProgressText.setTextSize(TypedValue.COMPLEX_UNIT_SP,12.0f);
        this.parsingProgressText.setVisibility(View.GONE);
        this.rootLayout.addView(this.parsingProgressText, parsingProgressTextLayoutParams);
        RelativeLayout.LayoutParams lockImageViewLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lockImageViewLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        lockImageViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lockImageViewLayoutParams.rightMargin = CommonUtils.dp2px(getContext(), 18.0f);
        this.lockIcon = new NGSVGImageView(getContext());
        this.lockIcon.setImageDrawable(DrawableCompat.getDrawable(getContext(),R.raw.r2_video_unlock_icon));
        this.lockIcon.setClickable(true);
        this.lockIcon.setOnTouchListener(new LockIconTouchListener());
        this.lockIcon.setVisibility(View.GONE);
        this.rootLayout.addView(this.lockIcon, lockImageViewLayoutParams);
        this.isLocked = false;
        this.isControlsVisible = false;
        // At this point isLocked is false: in full screen this sets the unlock drawable, and
        // inline it leaves the icon hidden.
        updateLockIcon();
        RelativeLayout.LayoutParams toolbarLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, CommonUtils.dp2px(getContext(), 60.0f));
        toolbarLayoutParams.addRule(6, -1);
        this.topToolbar = new VideoTopToolbar(getContext(), new ExitFullScreenClickListener(this), this.shellInfo.title);
        this.topToolbar.setVisibility(View.GONE);
        this.rootLayout.addView(this.topToolbar, toolbarLayoutParams);
        // The compact toolbar is built only inline and only when hasTopToolbarFlag is set.
        // Otherwise secondaryTopToolbar stays null, and every later use checks for that.
        if (this.hasTopToolbarFlag && !this.videoView.isFullScreen()) {
            RelativeLayout.LayoutParams secondaryToolbarLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            secondaryToolbarLayoutParams.addRule(6, -1);
            this.secondaryTopToolbar = new VideoCompactToolbar(getContext(), new CloseClickListener(this), this.shellInfo.title);
            this.secondaryTopToolbar.setVisibility(View.GONE);
            this.rootLayout.addView(this.secondaryTopToolbar, secondaryToolbarLayoutParams);
        }
        RelativeLayout.LayoutParams gestureLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        gestureLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        // 构建 VideoView 的全屏手势及触屏效果
        this.fullscreenGesture = new VideoFullscreenGesture(this.rootLayout, this.videoView, this, this.bottomToolbar, new TapGestureListener(this));
        // Added last, so the gesture overlay is drawn above all earlier children of rootLayout.
        this.rootLayout.addView(this.fullscreenGesture.overlay, gestureLayoutParams);
        this.fullscreenGesture.overlay.setVisibility(View.GONE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Any volume up or volume down notification from the framework reaches onNotify. The
        // matching unregister in onDetachedFromWindow stops delivery once the shell leaves the
        // window.
        Framework.getInstance().getEnvironment().registerNotification("notification_volume_up", this);
        Framework.getInstance().getEnvironment().registerNotification("notification_volume_down", this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Framework.getInstance().getEnvironment().unregisterNotification("notification_volume_up", this);
        Framework.getInstance().getEnvironment().unregisterNotification("notification_volume_down", this);
    }

    /**
     * Copies the options flags into fields. secondaryTopToolbar is still null when the constructor
     * calls this, so the title update applies only on later calls. A later call with a different
     * autoPlay does not build or remove the compact toolbar.
     */
    public final void setShellInfo(VideoOptions videoOptions) {
        this.shellInfo = videoOptions;
        this.hasTopToolbarFlag = videoOptions.autoPlay;
        this.isFullscreenOption = videoOptions.fullscreen;
        this.isLooping = videoOptions.looping;
        this.isAllowPlayInData = videoOptions.paused;
        if (this.secondaryTopToolbar != null) {
            this.secondaryTopToolbar.titleView.setText(videoOptions.title);
        }
    }

    /**
     * Clears the video view in the shell and its children. isFullscreen, showLoading, setMute and
     * message 100 check for null and do nothing afterwards. isReleased is not changed here.
     */
    public final void release() {
        this.videoView = null;
        if (this.bottomToolbar != null) {
            this.bottomToolbar.videoView = null;
        }
        if (this.fullscreenGesture != null) {
            this.fullscreenGesture.rootLayout = null;
            this.fullscreenGesture.videoView = null;
        }
        if (this.stateView != null) {
            this.stateView.videoView = null;
        }
        if (this.playControlView != null) {
            this.playControlView.videoView = null;
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * Null-safe, so it returns false once release() has run.
     */
    final boolean isFullscreen() {
        return this.videoView != null && this.videoView.isFullScreen();
    }

    /**
     * Inline, the icon is hidden. Full screen and locked, it gets the lock drawable and is shown
     * if it was GONE. Full screen and unlocked, only the drawable changes and the visibility is
     * left as it was.
     */
    public final void updateLockIcon() {
        if (!isFullscreen()) {
            if (this.lockIcon.getVisibility() == View.VISIBLE) {
                this.lockIcon.setVisibility(View.GONE);
            }
        } else if (this.isLocked) {
            this.lockIcon.setImageDrawable(DrawableCompat.getDrawable(getContext(),R.raw.r2_video_lock_icon));
            if (View.GONE == this.lockIcon.getVisibility()) {
                this.lockIcon.setVisibility(View.VISIBLE);
            }
        } else {
            this.lockIcon.setImageDrawable(DrawableCompat.getDrawable(getContext(),R.raw.r2_video_unlock_icon));
        }
    }

    @Override
    public void onNotify(Notification2 notification2) {
        setMute(false);
    }

    /**
     * Does nothing when already unlocked, so the icon is not redrawn needlessly.
     */
    public final void unlockScreen() {
        if (this.isLocked) {
            this.isLocked = false;
            updateLockIcon();
        }
    }

    /**
     * Keeps the options flag and the mirrored field in step, matching how setShellInfo maps paused
     * to isAllowPlayInData.
     */
    public void setAllowPlayInData() {
        this.shellInfo.paused = true;
        this.isAllowPlayInData = true;
    }

    public final void hideLockIcon() {
        if (this.lockIcon != null) {
            this.lockIcon.setVisibility(View.GONE);
        }
    }

    public final void setStateIdle() {
        // Value 1 is outside the 2, 4 and 8 set that updateStateView and GestureTouchListener
        // treat specially. After this, touches are accepted and the next updateStateView hides the
        // state view.
        this.shellInfo.scaleMode = 1;
    }

    public final void showLoading() {
        // Needs a video view, so nothing shows after release(). hideLoading has no such guard.
        if (this.loadingView != null && this.videoView != null) {
            this.loadingView.setVisibility(View.VISIBLE);
        }
    }

    public final void hideLoading() {
        if (this.loadingView != null) {
            this.loadingView.setVisibility(View.GONE);
        }
    }

    /** Info 701: the player waits for data; the spinner shows until 702. */
    public final void startBuffering() {
        this.shellInfo.buffering = true;
        showLoading();
    }

    /** Info 702, or a VPS error: buffering is over. */
    public final void finishBuffering() {
        this.shellInfo.buffering = false;
        hideLoading();
        this.parsingProgressText.setVisibility(View.GONE);
    }

    /** After a full-screen change the bottom toolbar takes its full-screen (60 dp) or inline (40 dp) height. */
    public final void updateLayout() {
        ViewGroup.LayoutParams params = this.bottomToolbar.getLayoutParams();
        // For example, switching to full screen makes the toolbar 60 dp tall, and back inline
        // makes it 40 dp, converted to pixels by CommonUtils.dp2px.
        params.height = CommonUtils.dp2px(getContext(), isFullscreen() ? 60.0f : 40.0f);
        this.bottomToolbar.setLayoutParams(params);
    }

    /** The top toolbar and lock icon follow the controls, and show only in full screen. */
    public final void updateToolbarVisibility() {
        setTopToolbarsVisible(this.isControlsVisible);
        updateLockIcon();
    }

    /**
     * Always false inline, where no panel is built.
     */
    final boolean isResolutionShowing() {
        return this.resolutionPanel != null && this.resolutionPanel.getVisibility() == View.VISIBLE;
    }

    public final void hideResolutionPanel() {
        if (this.resolutionPanel != null) {
            this.resolutionPanel.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the top toolbar and lock icon together, only when visible is true and the view is full
     * screen; otherwise both are hidden. The whole method does nothing if topToolbar is null.
     */
    private void setTopToolbarsVisible(boolean visible) {
        if (this.topToolbar != null) {
            if (!visible || !isFullscreen()) {
                this.lockIcon.setVisibility(View.GONE);
                this.topToolbar.setVisibility(View.GONE);
                return;
            }
            this.lockIcon.setVisibility(View.VISIBLE);
            this.topToolbar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Cancels any pending auto-hide but does not schedule a new one; callers use
     * scheduleHideControls for that. The play control is left out while muted, which resetForParse
     * sets during parsing. Each view fades from alpha 0, so a control that is already visible
     * blinks and fades in again.
     */
    public final void showControls() {
        if (this.videoView != null && !this.isTouchLocked) {
            if (this.isReleased) {
                showControlsNow();
            }
            this.messageHandler.removeMessages(100);
            this.isControlsVisible = true;
            List<Animator> animators = new ArrayList<>();
            animators.add(createFadeAnimator(this.bottomToolbar, true));
            if (!this.shellInfo.muted) {
                animators.add(createFadeAnimator(this.playControlView, true));
            }
            if (this.secondaryTopToolbar != null && this.hasTopToolbarFlag && !this.videoView.isFullScreen()) {
                animators.add(createFadeAnimator(this.secondaryTopToolbar, true));
            }
            if (this.topToolbar != null && this.videoView.isFullScreen()) {
                animators.add(createFadeAnimator(this.topToolbar, true));
                animators.add(createFadeAnimator(this.lockIcon, true));
            }
            createFadeSet(animators, true).start();
        }
    }

    /**
     * The instant variant: it sets visibility without animation and also cancels the pending
     * auto-hide. The compact toolbar is hidden if the video view is gone or full screen.
     */
    public final void showControlsNow() {
        this.messageHandler.removeMessages(100);
        this.bottomToolbar.setVisibility(View.VISIBLE);
        if (!this.shellInfo.muted) {
            this.playControlView.setVisibility(View.VISIBLE);
        }
        this.isControlsVisible = true;
        if (this.secondaryTopToolbar != null && this.hasTopToolbarFlag) {
            if (this.videoView == null || this.videoView.isFullScreen()) {
                this.secondaryTopToolbar.setVisibility(View.GONE);
            } else {
                this.secondaryTopToolbar.setVisibility(View.VISIBLE);
            }
        }
        // Shows the top toolbar and lock icon only in full screen; setTopToolbarsVisible hides
        // them inline.
        setTopToolbarsVisible(true);
    }

    /**
     * Hides at once. It uses the same keep-over-error rule as fadeOutControls, plus a null check
     * on the video view, but ignores the touch-locked and released flags. The lock icon calls it
     * when the screen is locked.
     */
    public final void hideControls() {
        if (this.videoView != null && (this.videoView.isFullScreen() || this.videoView.isPlaying() || !this.shellInfo.errorShown)) {
            this.bottomToolbar.setVisibility(View.GONE);
            this.playControlView.setVisibility(View.GONE);
            this.isControlsVisible = false;
            if (this.secondaryTopToolbar != null) {
                this.secondaryTopToolbar.setVisibility(View.GONE);
            }
            hideResolutionPanel();
            setTopToolbarsVisible(false);
        }
    }

    public final void scheduleHideControls(long delayMillis) {
        // Removing first leaves at most one hide pending, so each call restarts the timer; for
        // example, calling it at 0 ms and again at 1500 ms with 2000 fades the controls at 3500
        // ms.
        this.messageHandler.removeMessages(100);
        this.messageHandler.sendMessageDelayed(Message.obtain(this.messageHandler, 100), delayMillis);
    }

    public final void scheduleHideControlsDefault() {
        // Uses the delay fixed in the constructor: 2000 ms inline or 5000 ms full screen.
        scheduleHideControls(this.controlsHideDelay);
    }

    /**
     * Enters the parsing state. muted = true keeps showControls from revealing the play control
     * until onParseStarted clears it. showControls = false makes onParseStarted hide the spinner
     * later.
     */
    public final void resetForParse() {
        this.shellInfo.showControls = false;
        this.shellInfo.muted = true;
        this.playControlView.setVisibility(View.GONE);
        this.parsingProgressText.setVisibility(View.VISIBLE);
        this.parsingProgressText.setText("0%");
        showLoading();
    }

    public final void onParseStarted() {
        if (StatLog.DEBUG) {
            StringBuilder stringBuilder = new StringBuilder("ApolloVideo: isJustParseVps:");
            stringBuilder.append(this.shellInfo.showControls);
        }
        // Ends the parsing state set by resetForParse, so showControls can show the play control
        // again.
        this.shellInfo.muted = false;
        this.parsingProgressText.setVisibility(View.GONE);
        // The spinner stays up only when showControls was already true before this call.
        if (!this.shellInfo.showControls) {
            hideLoading();
        }
    }

    /**
     * Updates the shared definition and the toolbar label, then recolors the panel entries if a
     * panel exists and has both a list and a definition.
     */
    final void setResolution(String definition) {
        this.resolutionInfo.definition = definition;
        this.bottomToolbar.setResolution(definition);
        if (this.resolutionPanel != null) {
            ResolutionSelector resolutionSelector = this.resolutionPanel;
            if (resolutionSelector.resolutionInfo.resolutionList != null && resolutionSelector.resolutionInfo.resolutionList.size() > 0) {
                if (!TextUtils.isEmpty(resolutionSelector.resolutionInfo.definition)) {
                    // Relies on resolutionTextViews and resolutionItemViews having one entry per
                    // resolutionList index.
                    for (int childIndex = 0; childIndex < resolutionSelector.resolutionInfo.resolutionList.size(); childIndex++) {
                        String resolution = resolutionSelector.resolutionInfo.resolutionList.get(childIndex);
                        boolean isSelected = resolution.equals(resolutionSelector.resolutionInfo.definition);
                        TextView resolutionTextView = resolutionSelector.resolutionTextViews.get(childIndex);
                        // The selected entry gets color -24756 and the others -1 (white); each
                        // click listener is rebuilt with its current selected state.
                        resolutionTextView.setTextColor(isSelected ? -24756 : -1);
                        resolutionTextView.setBackgroundDrawable(resolutionSelector.createResolutionBackground(isSelected));
                        resolutionSelector.resolutionItemViews.get(childIndex).setOnClickListener(new ResolutionItemClickListener(resolutionSelector, isSelected, resolution));
                    }
                }
            }
        }
    }

    /**
     * Shows the stopped state: spinner, play control, lock icon and resolution panel are hidden.
     * The auto-hide is cancelled so the bottom toolbar stays up, with the top toolbar in full
     * screen or the compact one inline when the flag is set. isControlsVisible is not changed.
     */
    public void setViewVisibilityWhenStop() {
        hideLoading();
        this.playControlView.setVisibility(View.GONE);
        hideLockIcon();
        hideResolutionPanel();
        this.messageHandler.removeMessages(100);
        this.bottomToolbar.setVisibility(View.VISIBLE);
        if (this.topToolbar != null && this.videoView.isFullScreen()) {
            this.topToolbar.setVisibility(View.VISIBLE);
        }
        if (this.secondaryTopToolbar != null && !this.videoView.isFullScreen() && this.hasTopToolbarFlag) {
            this.secondaryTopToolbar.setVisibility(View.VISIBLE);
        }
    }

    public final void updateStateView() {
        // For scaleMode 2, 4 or 8 the play control is hidden and the state view's visibility is
        // left to it. Only 4 also calls onError. Any other value hides the state view; for
        // example, after setStateIdle sets 1 it is hidden.
        if (this.shellInfo.scaleMode == 2 || this.shellInfo.scaleMode == 4 || this.shellInfo.scaleMode == 8) {
            if (this.shellInfo.scaleMode == 4) {
                this.stateView.onError();
            }
            this.playControlView.setVisibility(View.GONE);
            return;
        }
        this.stateView.setVisibility(View.GONE);
    }

    public final void prepareResolutionSwitch() {
        // Only inline, since parseAndPlay detaches the listeners only inline.
        if (!this.videoView.isFullScreen()) {
            this.bottomToolbar.attachListeners();
        }
    }

    public final void parseAndPlay(String url, String detailUrl) {
        // Does nothing without a detail page URL or a video view.
        if (!TextUtils.isEmpty(detailUrl) && this.videoView != null) {
            if (!this.videoView.isFullScreen()) {
                // The inline progress display is reset to zero for the new source.
                this.bottomToolbar.seekBar.setProgress(0);
                this.bottomToolbar.currentTimeView.setText("00:00");
            }
            this.currentUrl = url;
            resetForParse();
            this.playControlView.setVisibility(View.GONE);
            // resetForParse showed "0%", but this hides the text again, so only the spinner shows
            // while the request is in flight.
            this.parsingProgressText.setVisibility(View.GONE);
            updateStateView();
            if (!this.videoView.isFullScreen()) {
                // Inline toolbar listeners stay detached until prepareResolutionSwitch reattaches
                // them on a successful parse.
                this.bottomToolbar.detachListeners();
            }
            VpsServiceHolder serviceHolder = VpsServiceHolder.INSTANCE;
            ParseInfoRequest parseInfoRequest = new ParseInfoRequest();
            parseInfoRequest.data.req.pageUrl = detailUrl;
            parseInfoRequest.data.req.os = "ANDROID";
            // The url argument is sent as the requested resolution, and detailUrl as the page to
            // parse.
            parseInfoRequest.data.req.resolution = url;
            NGExecutorCall<ParseInfoResponse> parseCall = (NGExecutorCall<ParseInfoResponse>) serviceHolder.vpsService.parseInfo(parseInfoRequest);
            // The request is queued asynchronously. If no call is returned, nothing is queued and
            // the spinner from resetForParse stays up.
            if (parseCall != null) {
                parseCall.enqueue(new ParseInfoCallback(this));
            }
        }
    }

    private Animator createFadeAnimator(final View view, final boolean show) {
        // Fading in animates alpha from 0 to 1 and fading out from 1 to 0, over 300 ms with
        // accelerate-decelerate easing; the listener gets the view and the direction.
        Animator fadeAnimator = ObjectAnimator.ofFloat(view, "alpha", new float[]{(float) (show ? 0 : 1), (float) (show ? 1 : 0)});
        fadeAnimator.setDuration(300);
        fadeAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        fadeAnimator.addListener(new FadeAnimatorListener(this, show, view));
        return fadeAnimator;
    }

    private AnimatorSet createFadeSet(List<Animator> animators, final boolean show) {
        AnimatorSet animatorSet = new AnimatorSet();
        // All fades run at once, and the set's listener is told whether this is a show or a hide.
        animatorSet.playTogether(animators);
        animatorSet.addListener(new ControlsAnimationListener(this, show));
        return animatorSet;
    }

    /**
     * The mute flag is global in ApolloSettings and is set even when the toolbar or video view is
     * missing. Sound on sets both channels to 0.7 and sound off to 0.0; the toolbar icon follows
     * the global flag.
     */
    public final void setMute(boolean isSwitchOn) {
        ApolloSettings.Holder.INSTANCE.muted = isSwitchOn;
        if (this.bottomToolbar != null && this.videoView != null) {
            this.bottomToolbar.updateSoundIcon(ApolloSettings.Holder.INSTANCE.muted);
            MediaView mediaView = this.videoView.getMediaView();
            if (mediaView != null) {
                MediaPlayer mediaPlayer = mediaView.getMediaPlayer();
                if (mediaPlayer != null) {
                    float volume = isSwitchOn ? 0.0f : 0.7f;
                    mediaPlayer.setVolume(volume, volume);
                }
            }
        }
    }

    public final class MessageHandler extends Handler {
        MessageHandler(Looper looper) {
            super(looper);
        }

        @Override
        public final void handleMessage(Message msg) {
            // 100 fades the controls out, 101 hides the lock icon, and 102 and 103 broadcast video
            // start and pause notifications; other codes are ignored.
            switch (msg.what) {
                case 100:
                    // Skips the fade after release(), when there is no video view.
                    if (VideoDefaultShell.this.videoView != null) {
                        VideoDefaultShell.this.fadeOutControls();
                    }
                    return;
                case 101:
                    if (VideoDefaultShell.this.lockIcon != null) {
                        VideoDefaultShell.this.lockIcon.setVisibility(View.GONE);
                        return;
                    }
                    return;
                case 102:
                    Framework.getInstance().getEnvironment().sendNotification(Notification2.createEmpty("notification_video_on_start"));
                    return;
                case 103:
                    Framework.getInstance().getEnvironment().sendNotification(Notification2.createEmpty("notification_video_on_pause"));
                    return;
                default:
                    return;
            }
        }
    }

    private final class GestureTouchListener implements OnTouchListener {
        private GestureTouchListener() {
        }

        GestureTouchListener(byte b) {
            this();
        }

        @Override
        public final boolean onTouch(View v, MotionEvent event) {
            // Touches are ignored in scaleMode 2, 4 or 8, and when touch-locked or released.
            // Returning false leaves the event to other handlers.
            if (VideoDefaultShell.this.shellInfo.scaleMode == 4 || VideoDefaultShell.this.shellInfo.scaleMode == 2 || VideoDefaultShell.this.shellInfo.scaleMode == 8 || VideoDefaultShell.this.isTouchLocked || VideoDefaultShell.this.isReleased) {
                return false;
            }
            if (VideoDefaultShell.this.fullscreenGesture != null) {
                VideoFullscreenGesture gesture = VideoDefaultShell.this.fullscreenGesture;
                // The gesture detector is created on the first accepted touch and then reused.
                if (gesture.mGestureDetector == null && gesture.rootLayout.getContext() != null) {
                    Context context = gesture.rootLayout.getContext();
                    gesture.rootLayout.getContext();
                    gesture.mGestureDetector = new FullscreenGestureDetector(gesture, context, gesture.new GestureListener());
                }
                // Only an event the detector consumes is reported as handled.
                if (gesture.mGestureDetector.onTouchEvent(event)) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Any touch cancels the pending icon auto-hide. ACTION_UP toggles the lock. Locking
     * hides the controls and hides the icon after 3000 ms. Unlocking schedules nothing, so the
     * icon stays visible.
     */
    private final class LockIconTouchListener implements OnTouchListener {
        private LockIconTouchListener() {
        }

        LockIconTouchListener(byte b) {
            this();
        }

        @Override
        public final boolean onTouch(View v, MotionEvent event) {
            if (VideoDefaultShell.this.isTouchLocked || VideoDefaultShell.this.isReleased) {
                return false;
            }
            // Every event, including ACTION_DOWN, cancels the pending icon hide, so the icon stays
            // while it is being touched.
            VideoDefaultShell.this.messageHandler.removeMessages(101);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                VideoDefaultShell.this.isLocked = !VideoDefaultShell.this.isLocked;
                if (VideoDefaultShell.this.isLocked) {
                    VideoDefaultShell.this.hideControls();
                    VideoDefaultShell.this.messageHandler.sendMessageDelayed(Message.obtain(VideoDefaultShell.this.messageHandler, 101), 3000);
                }
                // Swaps the drawable for the new lock state; in full screen, locking also shows
                // the icon if it was GONE.
                VideoDefaultShell.this.updateLockIcon();
                return true;
            }
            return false;
        }
    }
}
