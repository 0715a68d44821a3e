/*
 * Runs a first-run guide as a full-screen fragment: depending on the step read from
 * GuideStateStore it either plays an intro video with skip and mute controls or goes straight to a
 * sequence of overlay masks. advanceGuide is the state machine that moves guideStep from 0 (video)
 * through masks 1 to 4. Each move calls applyGuideStyle to restyle the overlay, and the first
 * three moves also call syncGlobalGuideState to push the stored step forward. A
 * "finish_user_mask_guide" notification also drives advanceGuide. Listener objects built in
 * initViews each receive this fragment, and package-visible fields and static helpers expose its
 * state and animators. exitAllowed, set per step, decides whether a back press may close the
 * fragment.
 */
package com.ct.rantu.business.userguide;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.StateListDrawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.brivovia.genericframework.basic.Notification;
import cn.brivovia.genericframework.basic.RegisterNotifications;
import cn.resource.drawable.StateDrawableFactory;

import com.norrirel.uikit.animation.keyframe.KeyframeDrawable;
import com.norrirel.uikit.util.KeyframeDrawableLoader;
import com.norrirel.uikit.util.StatusBarUtil;
import com.norrirel.uikit.util.ViewUtils;
import com.vellatia.commonlibrary.stat.log.StatLog;
import com.ct.rantu.R;
import com.ct.rantu.business.widget.apollo.VideoPlayData;
import com.ct.rantu.business.widget.apollo.VideoPlayerManager;
import com.ct.rantu.business.widget.apollo.widget.RTVideoView;
import com.ct.rantu.platformadapter.gundam.SimpleFragment;

import java.io.File;

/**
 * 新手引导全屏视频
 */
@RegisterNotifications(names = {"finish_user_mask_guide"})
public class UserGuideFragment extends SimpleFragment {

    private ImageView guidePicView;
    private ImageView guideAnimView;
    private TextView skipLeftView;
    TextView skipRightView;
    private CheckBox voiceCheckBox;
    private View maskContainer;

    /**
     * 退出标记
     */
    boolean exitAllowed = false;
    /**
     * 引导步骤
     */
    int guideStep = 0;

    // Music-stream level written back during the step 0 transition in advanceGuide, but only when
    // volumeChanged has been set.
    int savedVolume;
    boolean volumeChanged = false;
    // Once true, the "finish_user_mask_guide" handler skips its dltgame_done log; the guide still
    // advances.
    boolean doneReported = false;
    // Created only in the video branch of initViews and stays null when the guide starts at a
    // mask, which is why applyGuideStyle and onResume check it.
    RTVideoView videoView;
    TextView unlikeView;

    // Position values for the label beside the keyframe animation, computed when step 3 starts in
    // advanceGuide case 2.
    float labelOffsetX;
    float labelOffsetY;

    // Runs 0 to 1 over 6 s and repeats forever, started only for step 3; every applyGuideStyle
    // call cancels it.
    ValueAnimator dashAnimator;
    ObjectAnimator fadeOutAnimator;

    // Null until step 3 starts, and stays null if the loader returns nothing, in which case the
    // animation and label are skipped.
    KeyframeDrawable keyframeDrawable;

    // Forwards a touch by parcelling the MotionEvent into a Bundle under "touch_event" and sending
    // it as a notification called name.
    static void sendTouchEvent(UserGuideFragment fragment, String name, MotionEvent event) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("touch_event", event);
        fragment.sendNotification(name, bundle);
    }

    // Records that the music volume was changed, so the step 0 transition restores savedVolume;
    // always returns true.
    static boolean markVolumeChanged(UserGuideFragment fragment) {
        fragment.volumeChanged = true;
        return true;
    }

    // Plays the 300 ms root fade from opaque to transparent; reverseFadeOut plays it back toward
    // opaque.
    static void startFadeOut(UserGuideFragment fragment) {
        fragment.fadeOutAnimator.start();
    }

    static void reverseFadeOut(UserGuideFragment fragment) {
        fragment.fadeOutAnimator.reverse();
    }

    // Suppresses the later dltgame_done log; always returns true.
    static boolean markDoneReported(UserGuideFragment fragment) {
        fragment.doneReported = true;
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_guide;
    }

    @Override
    public void initViews() {
        skipLeftView = (TextView) findViewById(R.id.tv_guide_skip_left);
        skipRightView = (TextView) findViewById(R.id.tv_guide_skip_right);
        voiceCheckBox = (CheckBox) findViewById(R.id.rb_voice);
        maskContainer = findViewById(R.id.fl_mask_container);
        guidePicView = (ImageView) findViewById(R.id.iv_guide_pic);
        guideAnimView = (ImageView) findViewById(R.id.iv_guide_anim);
        unlikeView = (TextView) findViewById(R.id.tv_unlike);

        // Stored step 1 plays the video, 2 opens the first mask, and any other value opens the
        // second mask.
        int guideState = GuideStateStore.getStep();
        if (guideState == 1) {
            // Cleared here and set back to true only in onBackPressed once exit is allowed.
            GuideStateStore.setGuideFinished(false);

            // Status Bar Immersive
            if (Build.VERSION.SDK_INT >= 19) {
                // On API 19+ the layout is immersive, so both top controls are pushed down by the
                // status bar height plus 15 dp.
                int statusBarHeight = StatusBarUtil.getStatusBarHeight(getContext());
                ((FrameLayout.LayoutParams) skipLeftView.getLayoutParams()).topMargin = ViewUtils.dpToPx(getContext(), 15f) + statusBarHeight;
                ((FrameLayout.LayoutParams) voiceCheckBox.getLayoutParams()).topMargin = statusBarHeight + ViewUtils.dpToPx(getContext(), 15f);
            }

            skipLeftView.setVisibility(View.VISIBLE);
            voiceCheckBox.setVisibility(View.VISIBLE);

            StateListDrawable sd = StateDrawableFactory.create(R.raw.r2_video_guide_btn_voice_on, R.raw.r2_video_guide_btn_voice_off);
            voiceCheckBox.setButtonDrawable(sd);
            // 引导蒙版页
            maskContainer.setVisibility(View.GONE);

            // Moves the stored step from 1 to 2 as soon as the video starts, so a later start
            // opens the first mask instead of the video.
            syncGlobalGuideState();
            AudioManager am = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            VideoPlayerManager.getInstance();
            videoView = VideoPlayerManager.createVideoView(getContext());
            VideoPlayData videoPlayData = new VideoPlayData();
            videoPlayData.showControlBar = false;
            videoPlayData.title = "";
            videoView.setVideoPlayData(videoPlayData);

            ((ViewGroup) rootView).addView(videoView, 0);
            // 事件绑定
            videoView.setOnCompleteListener(new VideoCompleteListener(this));
            skipLeftView.setOnClickListener(new SkipClickListener(this));
            voiceCheckBox.setOnCheckedChangeListener(new VoiceCheckedListener(this, am));

            String libDir = getContext().getApplicationInfo().dataDir + "/lib";
            // Plays a file named libguidevideo.so from the lib folder under the app's data
            // directory.
            videoView.setVideoURI(Uri.fromFile(new File(libDir, "libguidevideo.so")));
            videoView.start();
            StatLog
                    .action("video_play")
                    .setCategory("instruction")
                    .commit();
        } else if (guideState == 2) {
            // 视频已播放过，直接显示第一步蒙版
            advanceGuide();
        } else {
            // 直接显示第二步蒙版
            guideStep = 1;
            // guideStep is preset to 1 so this call lands on step 2, skipping both the video and
            // the first mask.
            advanceGuide();
            StatLog
                    .action("dltgame_show")
                    .setCategory("instruction")
                    .commit();
        }

        // One click listener serves every step; advanceGuide turns the mask's clickability off for
        // step 3 and back on for step 4.
        maskContainer.setOnClickListener(new MaskClickListener(this));

        fadeOutAnimator = ObjectAnimator.ofFloat((ViewGroup) rootView, View.ALPHA, 1, 0).setDuration(300);
        fadeOutAnimator.addListener(new FadeOutListener(this));

        // Built after the step branch above, so the advanceGuide calls made there find
        // dashAnimator null and applyGuideStyle's null check skips the cancel.
        dashAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(6000);
        dashAnimator.setInterpolator(new LinearInterpolator());
        dashAnimator.addUpdateListener(new DashUpdateListener(this));

        dashAnimator.addListener(new DashAnimatorListener(this));
        // With INFINITE repeat it stops only through cancel, in applyGuideStyle or onBackPressed.
        dashAnimator.setRepeatCount(ObjectAnimator.INFINITE);

    }

    /**
     * 显示当前的蒙版形式
     */
    private void applyGuideStyle() {
        // 显示蒙版时隐藏视频相关控件
        skipLeftView.setVisibility(View.GONE);
        skipRightView.setVisibility(View.GONE);
        voiceCheckBox.setVisibility(View.GONE);
        if (videoView != null) {
            VideoPlayerManager.getInstance();
            VideoPlayerManager.pausePlayback();
        }

        maskContainer.setVisibility(View.VISIBLE);
        // Cleared first so that only step 1 ends up with a touch listener on the mask.
        maskContainer.setOnTouchListener(null);

        // These layout params are edited in place, so each case sets both margins and the gravity
        // to avoid keeping values from the previous step.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) guidePicView.getLayoutParams();
        int bgColor = getContext().getResources().getColor(R.color.user_guide_mask_bg_color);
        switch (guideStep) {
            // 第一步
            case 1:
                lp.topMargin = 0;
                lp.bottomMargin = ViewUtils.dpToPx(getContext(), 95f);

                lp.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                guidePicView.setImageResource(R.drawable.r2_guide_01);

                // Colour runs from transparent to the mask colour, reaching full strength at 80%
                // of its length and staying solid to the end; the first argument picks a
                // GradientMaskDrawable variant.
                ViewUtils.setBackground(maskContainer, new GradientMaskDrawable(0, new int[]{Color.TRANSPARENT, bgColor, bgColor}, new float[]{0f, 0.8f, 1f}));
                maskContainer.setOnTouchListener(new MaskTouchListener(this));
                break;
            case 2:
                lp.topMargin = 0;
                lp.bottomMargin = ViewUtils.dpToPx(getContext(), 15f);

                lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                guidePicView.setImageResource(R.drawable.r2_guide_02);

                ViewUtils.setBackground(maskContainer, new GradientMaskDrawable(1, new int[]{Color.TRANSPARENT, bgColor, bgColor}, new float[]{0f, 0.8f, 1f}));
                break;
            case 3:
                lp.topMargin = ViewUtils.dpToPx(getContext(), 385f);
                lp.bottomMargin = 0;

                lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                guidePicView.setImageResource(R.drawable.r2_guide_03_pop);

                maskContainer.setBackgroundColor(bgColor);
                break;
            case 4:
                lp.topMargin = 0;
                lp.bottomMargin = 0;

                lp.gravity = Gravity.CENTER;
                guidePicView.setImageResource(R.drawable.r2_guide_finished);

                maskContainer.setBackgroundColor(bgColor);
                break;
            default:
                break;
        }

        // 清除动画
        if (dashAnimator != null) {
            // Cancelled on every restyle so the step 3 animation never carries into another step;
            // advanceGuide case 2 starts it again after this call.
            dashAnimator.cancel();
            guideAnimView.setVisibility(View.GONE);
            unlikeView.setVisibility(View.GONE);
        }
    }

    /**
     * 进入下一引导步骤
     */
    final void advanceGuide() {
        // Each call moves one step forward; at step 4 it only keeps exitAllowed true, so repeated
        // calls at the end change nothing else.
        switch (guideStep) {
            case 0:
                guideStep = 1;
                // Masks are now showing, so back may close the fragment; steps 2 and 3 block it
                // again.
                exitAllowed = true;
                applyGuideStyle();

                // 通知视频引导已结束
                sendNotification("finish_user_video_guide", null);

                // 若静音，则恢复原声
                if (volumeChanged) {
                    ((AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0);
                }
                // Traced from a video start: initViews already stored 2, so this makes it 3, and
                // the next transition makes it -1.
                syncGlobalGuideState();

                break;

            case 1:
                guideStep = 2;
                exitAllowed = false;
                applyGuideStyle();
                // A stored 3 becomes -1 here; the sync in case 2 then finds -1 and changes
                // nothing.
                syncGlobalGuideState();
                break;

            case 2:
                guideStep = 3;
                exitAllowed = false;
                // Mask clicks are off during step 3 and turned back on in case 3 after the
                // restyle.
                maskContainer.setClickable(false);
                // Must run before dashAnimator.start below, because applyGuideStyle cancels that
                // animator.
                applyGuideStyle();

                ((ViewGroup) rootView).setOnTouchListener(new RootTouchListener(this));

                keyframeDrawable = KeyframeDrawableLoader.load(getContext(), "user_guide.kf.json");
                if (keyframeDrawable != null) {
                    float labelMaxWidth = unlikeView.getPaint().measureText((String) unlikeView.getText());

                    // Horizontal margin that centres the drawable on screen, e.g. a 1080 px screen
                    // and a 720 px drawable give 180 px.
                    int keyframeMarginX = (ViewUtils.getScreenSize(getContext()).x - keyframeDrawable.getIntrinsicWidth()) / 2;
                    // Example at density 3: 120 dp is 360 px, so a 100 px label and a 180 px
                    // margin give 360 - 100 + 180 = 440 px, putting the label's right edge 120 dp
                    // right of the drawable's left edge.
                    labelOffsetX = ViewUtils.dpToPx(getContext(), 120f) - labelMaxWidth + keyframeMarginX;
                    labelOffsetY = ViewUtils.dpToPx(getContext(), 79f);

                    // 8 px drawn, 8 px gap, no phase offset; one effect is shared by both named
                    // paths.
                    DashPathEffect pe = new DashPathEffect(new float[]{8, 8}, 0);

                    keyframeDrawable.setPathEffect("line1", pe);
                    keyframeDrawable.setPathEffect("line2", pe);

                    guideAnimView.setVisibility(View.VISIBLE);
                    guideAnimView.setImageDrawable(keyframeDrawable);
                    unlikeView.setVisibility(View.VISIBLE);

                    unlikeView.setAlpha(0f);
                    dashAnimator.start();
                }

                skipRightView.setOnClickListener(new SkipRightClickListener(this));

                syncGlobalGuideState();
                break;

            case 3:
                guideStep = 4;
                // Final step allows exit again, and the mask becomes clickable once the restyle is
                // done.
                exitAllowed = true;
                applyGuideStyle();
                maskContainer.setClickable(true);
                break;

            case 4:
                exitAllowed = true;
                break;
        }
    }

    // Pushes the stored step forward one notch per call: 1 to 2, 2 to 3, 3 to -1; any other value,
    // including -1, is left unchanged.
    private static void syncGlobalGuideState() {
        int current = GuideStateStore.getStep();
        if (current == 1) {
            GuideStateStore.setStep(2);
        } else if (current == 2) {
            GuideStateStore.setStep(3);
        } else if (current == 3) {
            GuideStateStore.setStep(-1);
        }
    }

    @Override
    public void onEvent(Notification event) {
        switch (event.messageId) {
            case "finish_user_mask_guide":
                if (!doneReported) {
                    StatLog
                            .action("dltgame_done")
                            .setCategory("instruction")
                            .commit();
                }
                // Runs whether or not the log was skipped; only the log depends on doneReported.
                advanceGuide();
                break;

        }
    }

    /**
     * 只有引导结束后才能退出当前界面
     */
    @Override
    public boolean onBackPressed() {
        // While exit is blocked, returning true consumes the back press so the fragment stays
        // open.
        if (exitAllowed) {
            if (dashAnimator != null) {
                dashAnimator.cancel();
            }

            // Marks the guide finished before handing the back press to the default handling.
            GuideStateStore.setGuideFinished(true);
            return super.onBackPressed();
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the video on return only during the video step and only if it is not already
        // playing.
        if (guideStep == 0 && videoView != null && !videoView.isPlaying()) {
            videoView.start();
        }
    }

}
