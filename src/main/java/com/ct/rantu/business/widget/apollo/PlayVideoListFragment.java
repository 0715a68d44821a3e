/*
 * Base for list pages whose videos play inline in RecyclerView rows through the single player
 * shared by VideoPlayerManager. Subclasses supply the list and call startPlayWithUrl or
 * startPlayWithData to attach the player to a row. Playback, scroll and notification events drive
 * a two-state "mask" whose top and bottom dark bands cover everything above and below a playing
 * video. The handler's delayed message shows it and hideMaskAnimated fades it out. Notifications
 * are registered on create, uncover and becoming visible, and unregistered on cover, hiding and
 * destroy. Each of those hiding paths also detaches the player.
 */
package com.ct.rantu.business.widget.apollo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

import cn.brivovia.genericframework.basic.Framework;
import cn.brivovia.genericframework.basic.Notification2;

import com.norrirel.uikit.tool.ScreenUtil;
import com.vellatia.commonlibrary.util.DeviceUtil;
import com.ct.rantu.R;
import com.ct.rantu.business.widget.apollo.widget.RTVideoView;
import com.ct.rantu.platformadapter.gundam.SimpleFragment;

import java.util.ArrayList;

/**
 * 视频播放列表页面
 */
public abstract class PlayVideoListFragment extends SimpleFragment {

    /**
     * Read by initView to decide whether the mask views are built, so it must already hold its
     * final value before initView runs; later checks assume the mask exists whenever it is true.
     */
    public boolean autoPlayEnabled = true;
    /**
     * 用于延时检测当前播放器状态，并显示蚊帐等页面元素动画
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what != 1) {
                return;
            }
            // The mask is shown only for a player that is attached, playing and not full screen;
            // otherwise the message is dropped and no new check is scheduled.
            if (    !isPlayerUnavailable()
                    && playerView.getParent() != null
                    && playerView.isPlaying()
                    && !playerView.isFullScreen()) {
                int[] location = new int[2];
                playerView.getLocationInWindow(location);
                // Vertical position of the player in window coordinates, used to size the two
                // bands.
                int currentTop = location[1];

                // 低版本（api19以下）减去状态栏高度
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    int statusBarHeight = ScreenUtil.getStatusBarHeight(getContext());
                    currentTop -= statusBarHeight;
                }

                // Top band runs from the root's top edge to the player, and the bottom band from
                // under the player to the root's bottom. With root 0–1800, player top 600 and
                // height 607, the bands get 600 and 593.
                topMask.getLayoutParams().height = currentTop - ((ViewGroup) rootView).getTop();
                bottomMask.getLayoutParams().height = ((ViewGroup) rootView).getBottom() - currentTop - playerView.getHeight();
                // An already running fade-in is left alone; the new band heights still apply at
                // the next layout.
                if (showMaskAnimator == null || !showMaskAnimator.isRunning()) {
                    maskContainer.setVisibility(View.VISIBLE);
                    if (showMaskAnimator == null) {
                        // Built once and reused for every later show.
                        showMaskAnimator = ObjectAnimator.ofFloat(maskContainer,
                                "alpha", new float[]{0f, 1f});
                        showMaskAnimator.setDuration(3000);
                        showMaskAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                    }
                    // Set as the fade starts, so exitDarkPlayingState already reports the mask
                    // during its 3 s fade.
                    playState = PLAY_STATE_MASK_SHOWN;
                    showMaskAnimator.start();
                }
            }
        }
    };

    private String column;
    FrameLayout maskContainer; // 播放时遮住视频上下区域的蚊帐
    /**
     * Read by hideMaskAnimated so it can cancel a fade-in still running.
     */
    ObjectAnimator showMaskAnimator;
    private ObjectAnimator hideMaskAnimator;
    private String pageAlias;
    RTVideoView playerView;
    View topMask;
    View bottomMask;
    /**
     * Pixel height of the tool bar, part of the upper limit at which a scrolled-away player is
     * detached.
     */
    int toolBarHeight;
    /**
     * Player and release state are shared app-wide through this singleton, not owned by the
     * fragment.
     */
    private VideoPlayerManager videoManager = VideoPlayerManager.getInstance();
    /**
     * 检测播放器状态的延迟时间
     */
    private static final int DELAY_TIME = 2000;
    /** 延迟校验当前视频播放位置的消息 */
    private final int checkMessageWhat = 1;
    /**
     * 当前的播放状态
     */
    int playState = PLAY_STATE_INIT;
    /**
     * 初始状态
     */
    private static final int PLAY_STATE_INIT = 0;
    /**
     * 视频蚊帐完成显示状态
     */
    private static final int PLAY_STATE_MASK_SHOWN = 1;

    public PlayVideoListFragment() {
        // No extra margin by default when deciding whether the player left the bottom of the
        // screen.
        bottomOffset = 0;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here as well as in onUncover and setUserVisibleHint; every path uses the same
        // nine ids as unregisterAllNotifications.
        registerAllNotifications();
    }


    /**
     * 页面被覆盖时注销通知并移除播放器
     */
    @Override
    public void onCover() {
        super.onCover();
        unregisterAllNotifications();
        // A covered page must not keep playing, so the shared player is paused and taken out of
        // this page's views.
        detachVideoView();
    }

    /**
     * 页面重新显示时注册通知
     */
    @Override
    public void onUncover() {
        registerAllNotifications();
        super.onUncover();
    }

    public final void startPlayWithUrl(ViewGroup targetView,
                                       ViewGroup.LayoutParams params,
                                       String videoUrl,
                                       long videoId) {
        // Wraps the URL in default options; autoPlay, errorShown and buffering are fixed here for
        // every call through this path.
        VideoOptions viewVideoTagData = new VideoOptions();
        viewVideoTagData.autoPlay = false;
        viewVideoTagData.errorShown = true;
        viewVideoTagData.buffering = true;
        viewVideoTagData.pageUrl = videoUrl;
        startPlayWithData(targetView, params, viewVideoTagData, videoId);
    }

    public final void startPlayWithData(ViewGroup targetView,
                                        ViewGroup.LayoutParams params,
                                        VideoOptions viewVideoTagData,
                                        long videoId) {
        new StringBuilder("start play page:").append(getClass().getName()).append(" url: ").append(viewVideoTagData.pageUrl);
        // A pending check from the previous playback is dropped so the mask is not sized for a
        // player that is being moved.
        mHandler.removeMessages(checkMessageWhat);
        // The manager hands back the shared view already detached from any earlier row, so it can
        // be added to targetView without a parent clash.
        playerView = videoManager.getVideoView(getContext());
        playerView.setTag(RTVideoView.class.getName());
        ArrayList<VideoData> urlList = new ArrayList<>();
        // The player gets a list of one, built from the id and the options' URL.
        urlList.add(new VideoData(videoId, viewVideoTagData.pageUrl));
        playerView.setUrlList(urlList);
        playerView.setVideoPlayData(viewVideoTagData);
        targetView.addView(playerView, params);
        // Page info is passed only when an alias is set.
        if (pageAlias != null) {
            playerView.setPageViewInfo(pageAlias, column);
        }
        playerView.play();
    }

    @Override
    public void initView() {
        if (autoPlayEnabled) {
            // Both bands start at height 0 and are sized later by the handler. The container sits
            // on top of the root's existing children, so it covers them.
            maskContainer = new FrameLayout(getContext());
            topMask = new View(getContext());
            topMask.setBackgroundColor(getResources().getColor(R.color.video_playing_status_mask_color));
            maskContainer.addView(topMask, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
            bottomMask = new View(getContext());
            bottomMask.setBackgroundColor(getResources().getColor(R.color.video_playing_status_mask_color));
            maskContainer.addView(bottomMask, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, Gravity.BOTTOM));
            ((ViewGroup) rootView).addView(maskContainer);
        }

        toolBarHeight = getContext().getResources().getDimensionPixelSize(R.dimen.tool_bar_height);

        getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A check is scheduled only when scrolling stops. Removing first keeps at most one
                // pending, so the mask shows only after the list has been still for 2 s.
                if (autoPlayEnabled && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mHandler.removeMessages(checkMessageWhat);
                    Message delayMsg = mHandler.obtainMessage(checkMessageWhat);
                    mHandler.sendMessageDelayed(delayMsg, DELAY_TIME);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (autoPlayEnabled) {
                    //通知隐藏蚊帐
                    Bundle data = new Bundle();
                    // Every scroll step broadcasts its dy. This fragment receives it too and
                    // hideMaskAnimated moves the bands by that amount.
                    data.putInt("scroll_y", dy);
                    Framework.getInstance().getEnvironment().sendNotification(Notification2.create("quit_dark_playing_state", data));
                }
                // 非全屏状态下，视频滑出可见区域则移除
                if (playerView != null && !playerView.isFullScreen()) {
                    getRecyclerView().requestLayout();
                    int[] location = new int[2];
                    playerView.getLocationInWindow(location);
                    int currentTop = location[1];
                    // The player is dropped once more than half of it is hidden. With tool bar
                    // 144, status bar 72 and player height 607, the upper limit is 216 − 303 =
                    // −87. On a 1920 screen the lower limit is 1920 − 303 − bottomOffset = 1617
                    // when bottomOffset is 0.
                    if (currentTop < toolBarHeight + DeviceUtil.getStatusBarHeight(getContext()) - playerView.getHeight() / 2
                            || currentTop >= DeviceUtil.getScreenHeight() - playerView.getHeight() / 2 - bottomOffset) {
                        detachVideoView();
                    }
                }
            }
        });
    }

    /**
     * Must return the list whose scrolling drives the mask and the detach check; initView calls
     * it, so it must be ready by then.
     */
    public abstract RecyclerView getRecyclerView();

    /**
     * 退出黑幕播放状态
     */
    public final boolean exitDarkPlayingState() {
        // Sends the quit notification only while the mask is shown, and the return value tells the
        // caller whether anything was done.
        if (playState == PLAY_STATE_MASK_SHOWN) {
            Framework.getInstance().getEnvironment().sendNotification(Notification2.createEmpty("quit_dark_playing_state"));
            return true;
        }
        return false;
    }

    /**
     * 暂停并从视图层级中移除视频播放器
     */
    void detachVideoView() {
        // The shared view may already have been released or moved elsewhere; only an attached view
        // is paused and removed.
        if (!isPlayerUnavailable() && playerView.getParent() != null) {
            playerView.pause();
            ((ViewGroup) playerView.getParent()).removeView(playerView);
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Keeps the shared player from staying inside this fragment's destroyed view tree.
        detachVideoView();
    }

    /**
     * either playerView is null or static playerView is null.
     */
    public final boolean isPlayerUnavailable() {
        // The second check covers the shared view having been released while this fragment still
        // holds its old reference.
        return playerView == null || VideoPlayerManager.isEmpty();
    }

    private void registerAllNotifications() {
        Framework.getInstance().getEnvironment().registerNotification("notification_video_on_start", this);
        Framework.getInstance().getEnvironment().registerNotification("notification_video_on_pause", this);
        Framework.getInstance().getEnvironment().registerNotification("notification_video_on_complete", this);
        Framework.getInstance().getEnvironment().registerNotification("notification_video_on_error", this);
        Framework.getInstance().getEnvironment().registerNotification("notification_video_on_no_wifi", this);
        Framework.getInstance().getEnvironment().registerNotification("notification_video_no_allow_play_on_wifi", this);

        Framework.getInstance().getEnvironment().registerNotification("notification_video_close_click", this);
        Framework.getInstance().getEnvironment().registerNotification("enter_dark_playing_state", this);
        Framework.getInstance().getEnvironment().registerNotification("quit_dark_playing_state", this);
    }

    private void unregisterAllNotifications() {
        Framework.getInstance().getEnvironment().unregisterNotification("notification_video_on_start", this);
        Framework.getInstance().getEnvironment().unregisterNotification("notification_video_on_pause", this);
        Framework.getInstance().getEnvironment().unregisterNotification("notification_video_on_complete", this);
        Framework.getInstance().getEnvironment().unregisterNotification("notification_video_on_error", this);
        Framework.getInstance().getEnvironment().unregisterNotification("notification_video_on_no_wifi", this);
        Framework.getInstance().getEnvironment().unregisterNotification("notification_video_no_allow_play_on_wifi", this);

        Framework.getInstance().getEnvironment().unregisterNotification("notification_video_close_click", this);
        Framework.getInstance().getEnvironment().unregisterNotification("enter_dark_playing_state", this);
        Framework.getInstance().getEnvironment().unregisterNotification("quit_dark_playing_state", this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The shared player is not released here; only this fragment's listeners are removed.
        unregisterAllNotifications();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // In pagers the fragment stops reacting to player events while hidden, and the player
        // leaves with it.
        if (isVisibleToUser) {
            registerAllNotifications();
        } else {
            unregisterAllNotifications();
            detachVideoView();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (playerView != null) {
            // Only paused; the view stays in its row so playback can continue on resume.
            playerView.pause();
        }
    }

    /**
     * 隐藏video蚊帐
     */
    private void hideMaskAnimated(Bundle data) {
        // Without autoPlayEnabled the mask views do not exist, so nothing below can run.
        if (!autoPlayEnabled) {
            return;
        }
        // A pending show is dropped so it cannot override this hide.
        mHandler.removeMessages(checkMessageWhat);
        //如果不存在蚊帐，或者，是全屏状态，则退出。
        if(maskContainer.getVisibility() == View.GONE || (!isPlayerUnavailable() && playerView.isFullScreen())) {
            return;
        }
        // Bundle.getInt gives 0 when "scroll_y" is absent, so only scroll events move the bands.
        // For dy = 30 the top band shrinks by 30 and the bottom grows by 30, following the video
        // upward.
        if (data != null) {
            //如果有必要，根据video滚动的距离调整蚊帐的大小，使蚊帐随video滚动而变化。
            topMask.getLayoutParams().height -= data.getInt("scroll_y");
            bottomMask.getLayoutParams().height += data.getInt("scroll_y");
            maskContainer.requestLayout();
        }
        // A hide already in progress keeps going; the resize above still takes effect.
        if (hideMaskAnimator != null && hideMaskAnimator.isRunning()) {
            //如果隐藏动画正在进行，则不做处理
            return;
        }
        // Created once; its end listener hides the container and, if the video still plays,
        // schedules the next show in 2 s.
        if (hideMaskAnimator == null) {
            hideMaskAnimator = ObjectAnimator.ofFloat(maskContainer,
                    "alpha", new float[]{1.0f, 0.0f});
            hideMaskAnimator.setDuration(300);
            hideMaskAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            hideMaskAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    maskContainer.setVisibility(View.GONE);
                    if (autoPlayEnabled && !isPlayerUnavailable() && playerView.isPlaying()) {
                        Message delayMsg = mHandler.obtainMessage(checkMessageWhat);
                        mHandler.sendMessageDelayed(delayMsg, DELAY_TIME);
                    }
                }
            });
        }
        // Reset every time because a previous call may have started it from a partial alpha.
        hideMaskAnimator.setFloatValues(1.0f, 0f);
        if (showMaskAnimator != null && showMaskAnimator.isRunning()) {
            // 停止渐变为不透明的动画，从当前状态渐变至完全隐藏
            showMaskAnimator.cancel();
            // Fades from the present alpha, e.g. 0.4 → 0, instead of jumping to full opacity
            // first.
            hideMaskAnimator.setFloatValues(maskContainer.getAlpha(), 0f);
        }
        // Reset as the hide starts, so a second exitDarkPlayingState call during the fade returns
        // false.
        playState = PLAY_STATE_INIT;
        hideMaskAnimator.start();
    }

    @Override
    public void onNotify(Notification2 notification) {
        super.onNotify(notification);
        switch (notification.mId) {
            case "notification_video_on_start":
            case "enter_dark_playing_state":
                if (!autoPlayEnabled) {
                    return;
                }
                // Restarts the 2 s delay, so only the latest start or enter request shows the
                // mask.
                mHandler.removeMessages(checkMessageWhat);
                Message delayMsg = mHandler.obtainMessage(checkMessageWhat);
                mHandler.sendMessageDelayed(delayMsg, DELAY_TIME);
                break;
            case "notification_video_on_pause":
            case "notification_video_on_error":
            case "notification_video_on_no_wifi":
            case "quit_dark_playing_state":
                hideMaskAnimated(notification.extras);
                break;
            // There is no break, so completion both hides the mask and falls into the detach
            // below.
            case "notification_video_on_complete":
                hideMaskAnimated(notification.extras);
            case "notification_video_close_click":
            case "notification_video_no_allow_play_on_wifi":
                detachVideoView();
                break;
            default:
                break;
        }
    }

    /**
     * 判断视频是否滑出屏幕底部时额外扣除的高度
     */
    public int bottomOffset;
}
