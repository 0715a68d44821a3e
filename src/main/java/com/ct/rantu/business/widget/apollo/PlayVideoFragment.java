/*
 * Plays a list of videos on a page over a background that darkens first. onCreate reads the list
 * from the arguments. onPreInit fades the background to 90% black, and only when that fade ends
 * does it take the shared player from VideoPlayerManager, size it 16:9, load the list and play the
 * first entry. The close and no-wifi notifications named in the annotation send the page back, and
 * onDestroy stops the fade.
 */
package com.ct.rantu.business.widget.apollo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.brivovia.genericframework.basic.Notification2;
import cn.brivovia.genericframework.basic.RegisterNotifications;

import com.vellatia.commonlibrary.util.DeviceUtil;
import com.ct.rantu.R;
import com.ct.rantu.business.BusinessActivity;
import com.ct.rantu.business.widget.apollo.widget.RTVideoView;
import com.ct.rantu.platformadapter.gundam.PageAlias;
import com.ct.rantu.platformadapter.gundam.SimpleFragment;

import java.util.ArrayList;

/**
 * Only these two notification ids reach onNotify, and both end the page.
 */
@RegisterNotifications({"notification_video_close_click", "notification_video_no_allow_play_on_wifi"})
@PageAlias("spbf")
public class PlayVideoFragment extends SimpleFragment {
    // The fade-in of the background, kept so onDestroy can detach its listeners and cancel it
    // before the player is attached.
    private ValueAnimator backgroundAnimator;
    FrameLayout backgroundMask;
    RTVideoView playerView;
    // Read from "video_urls" in onCreate. Playback starts at index 0, so it must hold at least one
    // entry by the time the fade ends.
    ArrayList<VideoData> videoList;

    // No enter animation and a fade-out on exit; the reserved flags take the same two values.
    public PlayVideoFragment() {
        this.enterAnim = 0;
        this.exitAnim = R.anim.video_fade_out;
        this.reservedFlagA = 0;
        this.reservedFlagB = R.anim.video_fade_out;
    }

    @Override
    public final Class getTargetActivityClass() {
        return BusinessActivity.class;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getBundleArguments();
        // Without arguments the page leaves at once and videoList stays null.
        if (arguments == null) {
            goBack();
        } else {
            this.videoList = arguments.getParcelableArrayList("video_urls");
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_video_play;
    }

    @Override
    public final void onPreInit() {
        this.backgroundMask = (FrameLayout) findView(R.id.rootView);
        this.backgroundMask.setBackgroundColor(Color.TRANSPARENT);
        // Animates mask alpha from 0 to 0.9 over 300 ms, which leaves the background dark but not
        // fully opaque.
        this.backgroundAnimator = ValueAnimator.ofFloat(0.0f, 0.9f);
        this.backgroundAnimator.setDuration(300);
        this.backgroundAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Alpha is scaled to 0–255 and truncated: at the final value 0.9 × 255 = 229.5
                // becomes 229.
                PlayVideoFragment.this.backgroundMask.setBackgroundColor(Color.argb((int) (((Float) valueAnimator.getAnimatedValue()).floatValue() * 255.0f), 0, 0, 0));
            }
        });
        this.backgroundAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationEnd(Animator animation) {
                // The player is created or reused only after the fade ends, so the video appears
                // on an already dark page. getVideoView has already removed the view from any
                // earlier parent.
                PlayVideoFragment.this.playerView = VideoPlayerManager.getInstance().getVideoView(PlayVideoFragment.this.getContext());
                if (PlayVideoFragment.this.getBundleArguments().containsKey("page_alias")) {
                    PlayVideoFragment.this.playerView.setPageViewInfo(PlayVideoFragment.this.getBundleArguments().getString("page_alias"), PlayVideoFragment.this.getBundleArguments().getString("column"));
                }
                // Height for a 16:9 frame at full width, e.g. width 1080 gives 1080 × 0.5625 =
                // 607.5, truncated to 607.
                int div16x9Height = (int) (DeviceUtil.getScreenWidth() * 0.5625d);
                // Centers the frame on the line one third down the screen, e.g. height 1920 gives
                // 640 − 607/2 (integer 303) = 337.
                int topMargin = (int) (DeviceUtil.getScreenHeight() * 0.33333334f - div16x9Height / 2);
                // Full width. The view is inserted at index 0, beneath the page's other children.
                ViewGroup.MarginLayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, div16x9Height);
                params.topMargin = topMargin;
                ((ViewGroup) PlayVideoFragment.this.rootView).addView(PlayVideoFragment.this.playerView, 0, params);
                PlayVideoFragment.this.playerView.setUrlList(PlayVideoFragment.this.videoList);
                VideoOptions data = new VideoOptions();
                // The options carry only the first video's URL; the whole list was handed over
                // just before.
                data.pageUrl = PlayVideoFragment.this.videoList.get(0).videoUrl;
                PlayVideoFragment.this.playerView.setVideoPlayData(data);
                PlayVideoFragment.this.playerView.play();
            }
        });
        this.backgroundAnimator.start();
    }

    @Override
    public final void initView() {
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    // Not at onDestroyView: the kept root view comes back without onPreInit, so the fade would
    // not start again.
    @Override
    public final void onDestroy() {
        if (this.backgroundAnimator != null) {
            this.backgroundAnimator.removeAllListeners();
            this.backgroundAnimator.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onNotify(Notification2 notification) {
        // Either notification simply leaves the page; the player itself is not released here.
        switch (notification.mId) {
            case "notification_video_close_click":
            case "notification_video_no_allow_play_on_wifi":
                goBack();
                return;
            default:
                return;
        }
    }
}
